package braneto.com.sighomesdk;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.service.BluetoothService;
import lockdevice.SigLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SIG lock SDK against a stand-in 7S lock: each call family from SIGLockApi through BluetoothService and its
 * action to the lock and back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SIGLockApiTest {

    static final String MAC = "C1:D2:E3:F4:05:16";
    static final String SN = "SL4D14000123";
    static final String AES = "00112233445566778899AABBCCDDEEFF";
    static final String BLE_KEY = "K7s0123456789ab";

    Application app;
    SigLock lock;
    DevicesBean device;
    ServiceController<BluetoothService> service;
    int startId;
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        lock = new SigLock(adapter, MAC, SN, AES, BLE_KEY);
        device = new DevicesBean();
        device.setDeviceid(SN);
        device.setMac(MAC.toLowerCase());
        device.setName("Room 301");
        device.setProductid(DevicesBean.PRODUCTID_TYPE_7S);
        SIGLockApi.getInstance().initSdk(app, SIGLockApi.SIGGUANJIA);
        run();
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Android's part: hands the intents the SDK starts to its service, and runs the main looper for 4 s. */
    void run() {
        for (int i = 0; i < 40; i++) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (service == null) {
                    service = Robolectric.buildService(BluetoothService.class, next).create();
                }
                service.withIntent(next).startCommand(0, ++startId);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    String resp(SIGLockResp r) {
        return r.errCode + "";
    }

    KeyListBean keys(String bleKey) {
        KeysBean k = new KeysBean();
        k.setAes_key(AES);
        k.setBle_key(bleKey);
        KeyListBean list = new KeyListBean();
        list.setDeviceid(SN);
        list.setKeys(k);
        return list;
    }

    @Test
    public void initSdkStartsTheServiceAndOpenWithTheKeyDictionaryOpens() {
        assertTrue(BluetoothService.isBlueEnabled);
        SIGLockApi.getInstance().openDeviceWithDict(device, keys(BLE_KEY),
                (r, version, elec) -> results.add(resp(r) + " " + version + " " + elec));
        run();
        assertEquals("[0 010203 87]", results.toString());
        assertEquals(BLE_KEY, lock.last(0x67).text());

        // a key the lock doesn't know: refused
        results.clear();
        SIGLockApi.getInstance().openDeviceWithDict(device, keys("wrong"), (r, v, e) -> results.add(resp(r)));
        run();
        assertEquals("[128]", results.toString());
    }

    @Test
    public void personCodesPasswordsAndTimeCodesAreWrittenToTheLock() {
        SIGLockApi.getInstance().setPersonCodeAction(device, 31, "7", "246810", "0", false, true,
                1700000000L, 1700086400L, r -> results.add("person " + resp(r)));
        run();
        assertTrue(lock.last(0x69).text(), lock.last(0x69).text().contains("246810"));
        assertEquals("[person 0]", results.toString());
    }

    @Test
    public void fingerprintsAreLearntAndPersonDataDeleted() {
        SIGLockApi.getInstance().setFingerAction(device, 1, "3", "12", false, false, 0, 0, new SetFingerListener() {
            @Override
            public void result(SIGLockResp r) {
                results.add("finger " + resp(r));
            }

            @Override
            public void startConfigFinger() {
                results.add("press finger");
            }
        });
        run();
        assertEquals(12, lock.last(0x6B).plain[3]); // user 12
        assertEquals(3, lock.last(0x6B).plain[7]); // finger slot 3
        SIGLockApi.getInstance().persenDataDeleteAction(device, "12", r -> results.add("delete " + resp(r)));
        run();
        assertEquals(0x74, lock.received.get(lock.received.size() - 1).cmd);
        assertEquals("[press finger, finger 0, delete 0]", results.toString());
    }

    @Test
    public void icCardIsLearntWithTheNumberTheLockRead() {
        SIGLockApi.getInstance().setPersonIccardAcion(device, 0x1f, "5", "12", false, 0, 0, new SetPersonCardListener() {
            @Override
            public void result(SIGLockResp r, String card) {
                results.add(resp(r) + " " + card);
            }

            @Override
            public void startConfigCard() {
                results.add("hold card");
            }
        });
        run();
        assertEquals(1, lock.last(0x6A).op);
        assertEquals("[hold card, 0 a1b2c3d4]", results.toString().toLowerCase());
    }

    @Test
    public void macIsFoundByScanningForTheSerialNumber() {
        SIGLockApi.getInstance().getDeviceMacAction(SN, (r, mac) -> results.add("mac " + resp(r) + " " + mac));
        run();
        lock.advertise(app.getSystemService(BluetoothManager.class).getAdapter(), -60);
        run();
        assertEquals("[mac 0 " + MAC + "]", results.toString());
    }

    @Test
    public void lockTimeIsSetAndRecordsAreReadBack() {
        SIGLockApi.getInstance().synLockTimeAction(device, 1700000000, r -> results.add("time " + resp(r)));
        run();
        assertEquals(0x6c, lock.received.get(lock.received.size() - 1).cmd);
        lock.records.add(SigLock.record(0x02, 7, 1700000100));
        lock.records.add(SigLock.record(0x03, 3, 1700000200));
        SIGLockApi.getInstance().synRecordAction(device, new RecordSynListener() {
            @Override
            public void result(SIGLockResp r) {
                results.add("records " + resp(r));
            }

            @Override
            public void readedRecordData(OpenRecordsBean record) {
                results.add(record.getOpen_type() + ":" + record.getOpen_time());
            }
        });
        run();
        assertEquals("[time 0, 2:1700000100, 3:1700000200, records 0]", results.toString());
    }

    @Test
    public void openTimeOpenModeAndKeyDueTimeAreSet() {
        SIGLockApi.getInstance().setOpenTimeAction(device, 5, 1, keys(BLE_KEY), r -> results.add("open time " + resp(r)));
        run();
        SIGLockApi.getInstance().setOpenMode(device, 2, r -> results.add("mode " + resp(r)));
        run();
        assertEquals(0x72, lock.received.get(lock.received.size() - 1).cmd);
        SIGLockApi.getInstance().modifyKeyDuetime(device, 1, "7", 1700000000L, 1800000000L,
                r -> results.add("due " + resp(r)));
        run();
        assertEquals("[open time 0, mode 0, due 0]", results.toString());
    }

    @Test
    public void savingModeAlarmAndResetReachTheLock() {
        SIGLockApi.getInstance().setSavingModeAction(device, 150, r -> results.add("saving " + resp(r)));
        run();
        SIGLockApi.getInstance().alarmSetAction(device, 1, 1, r -> results.add("alarm " + resp(r)));
        run();
        lock.status = 0xFF; // this lock has no reset
        SIGLockApi.getInstance().resetLockAction(device, r -> results.add("reset " + resp(r)));
        run();
        assertEquals(0x6f, lock.received.get(lock.received.size() - 1).cmd);
        assertEquals("[saving 0, alarm 0, reset 255]", results.toString());
    }

    @Test
    public void dfuModeSwitchAndCancel() {
        SIGLockApi.getInstance().dfuStatusAction(device, r -> results.add("dfu " + resp(r)));
        run();
        assertEquals(1, lock.dfuWrites.size());
        assertEquals("[dfu 0]", results.toString());

        // a lock that doesn't answer: cancelAction drops the link, the listener hears nothing more
        lock.silent = true;
        results.clear();
        SIGLockApi.getInstance().setOpenMode(device, 1, r -> results.add("mode " + resp(r)));
        run();
        SIGLockApi.getInstance().cancelAction(MAC);
        run();
        assertTrue(results.toString(), results.isEmpty());
    }
}
