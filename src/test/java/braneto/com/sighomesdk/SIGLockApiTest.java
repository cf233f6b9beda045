/*
 * Drives SIGLockApi calls against a SigLock object that answers on the Robolectric Bluetooth
 * adapter, one call family per test, and checks both the bytes the lock received and what the
 * listener reported. Each test makes its calls through SIGLockApi.getInstance() and then pumps
 * Android with run() or runUntil(). These hand every service intent the SDK started to a single
 * BluetoothService and advance the main looper, which carries each action to the lock and its
 * answer back to the listener. Listener callbacks append strings to results in arrival order, so
 * most assertions also check the order of the callbacks. setUp must run first: it enables the
 * adapter, builds the lock and a 7S DevicesBean, and starts the SDK; tearDown destroys the
 * service.
 */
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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetPeripheralKeyAction;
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

    /**
     * Upper case as given to the lock; the device bean gets it in lower case, and the scan result
     * reports it in upper case again.
     */
    static final String MAC = "C1:D2:E3:F4:05:16";
    static final String SN = "SL4D14000123";
    /**
     * 32 hex characters, used by the lock and as the default AES key of keys(bleKey), so
     * keys(BLE_KEY) matches the lock.
     */
    static final String AES = "00112233445566778899AABBCCDDEEFF";
    /**
     * The Bluetooth key the lock accepts at first; the binding test replaces it.
     */
    static final String BLE_KEY = "K7s0123456789ab";

    Application app;
    SigLock lock;
    DevicesBean device;
    /**
     * Created from the first service intent and reused for later ones until tearDown destroys it.
     */
    ServiceController<BluetoothService> service;
    /**
     * Incremented for each startCommand, so every delivered intent gets a new start id.
     */
    int startId;
    /**
     * Listener outputs in the order they arrive; tests compare its toString, for example "[0
     * 010203 87]".
     */
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants Bluetooth and location permissions before any SDK call, since scanning and
        // connecting are used throughout.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is switched on before initSdk, and the first test reads the result through
        // BluetoothService.isBlueEnabled.
        shadowOf(adapter).setEnabled(true);
        // The lock sits on the same adapter the SDK uses and has its own MAC, serial number and
        // both keys.
        lock = new SigLock(adapter, MAC, SN, AES, BLE_KEY);
        device = new DevicesBean();
        device.setDeviceid(SN);
        device.setMac(MAC.toLowerCase());
        device.setName("Room 301");
        // The 7S product id sends calls over BluetoothService; older() gives other ids for the
        // older service.
        device.setProductid(DevicesBean.PRODUCTID_TYPE_7S);
        SIGLockApi.getInstance().initSdk(app, SIGLockApi.SIGGUANJIA);
        // Delivers the service intents that initSdk started, so every test begins with the service
        // already created.
        run();
    }

    @After
    public void tearDown() {
        // Null when no intent was ever delivered.
        if (service != null) {
            service.destroy();
        }
    }

    /** Android's part: hands the intents the SDK starts to its service, and runs the main looper for 4 s. */
    void run() {
        // 40 rounds of 100 ms give 4 s of main-looper time; intents are picked up at the start of
        // each round, so a service started from a callback is served in the next round.
        for (int i = 0; i < 40; i++) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    void startServices() {
        Intent next;
        // Drains every queued started-service intent, not only the first.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                // Only the first intent creates the service; later ones are sent to the same
                // instance.
                service = Robolectric.buildService(BluetoothService.class, next).create();
            }
            service.withIntent(next).startCommand(0, ++startId);
        }
    }

    /** As run(), in step with the real clock (for calls that send from threads of their own), until done (20 s at most). */
    void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 10 ms of looper time plus a 10 ms sleep, about 20 s; the sleep
        // lets the SDK's own threads move on while the looper keeps pace.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            startServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The same lock as one of the older models, which the SDK drives over the older service. */
    DevicesBean older(String productId) {
        // Same serial number and lower-case MAC as device, but with no name and the given product
        // id.
        DevicesBean d = new DevicesBean();
        d.setDeviceid(SN);
        d.setMac(MAC.toLowerCase());
        d.setProductid(productId);
        return d;
    }

    String firmwareFile(String name, int size) throws IOException {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Repeatable content: byte i is (i*31+7) cut to 8 bits, e.g. 7, 38, 69 for i = 0, 1,
            // 2, while i = 9 gives 286, stored as 30.
            data[i] = (byte) (i * 31 + 7);
        }
        File file = new File(app.getFilesDir(), name);
        // Written under the app's files directory, which the update tests pass to the SDK as the
        // path.
        Files.write(file.toPath(), data);
        // Returned as hex so a test can compare it with what the lock gathered.
        return StringUtils.bytesToHexString(data);
    }

    String resp(SIGLockResp r) {
        // Only the error code is kept; 0 stands for success in every assertion here.
        return r.errCode + "";
    }

    KeyListBean keys(String bleKey) {
        // Pairs the given Bluetooth key with the lock's AES key.
        return keys(AES, bleKey);
    }

    KeyListBean keys(String aesKey, String bleKey) {
        KeysBean k = new KeysBean();
        k.setAes_key(aesKey);
        k.setBle_key(bleKey);
        KeyListBean list = new KeyListBean();
        // The key dictionary is tied to the lock's serial number.
        list.setDeviceid(SN);
        list.setKeys(k);
        return list;
    }

    @Test
    public void initSdkStartsTheServiceAndOpenWithTheKeyDictionaryOpens() {
        // Set by the service that setUp's run() started.
        assertTrue(BluetoothService.isBlueEnabled);
        // The callback gets the response, the version and elec; the lock answers with version
        // 010203 and elec 87.
        SIGLockApi.getInstance().openDeviceWithDict(device, keys(BLE_KEY),
                (r, version, elec) -> results.add(resp(r) + " " + version + " " + elec));
        run();
        assertEquals("[0 010203 87]", results.toString());
        // The 0x67 command the lock received carries the Bluetooth key as text.
        assertEquals(BLE_KEY, lock.last(0x67).text());

        // a key the lock doesn't know: refused
        results.clear();
        // With a key that is not the lock's, the SDK reports error code 128.
        SIGLockApi.getInstance().openDeviceWithDict(device, keys("wrong"), (r, v, e) -> results.add(resp(r)));
        run();
        assertEquals("[128]", results.toString());
    }

    @Test
    public void personCodesPasswordsAndTimeCodesAreWrittenToTheLock() {
        // Only the password's presence in the 0x69 command is checked, and the command text serves
        // as the failure message.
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
        // Bytes 3 and 7 of the plain payload hold the "12" and "3" passed as strings.
        assertEquals(12, lock.last(0x6B).plain[3]); // user 12
        assertEquals(3, lock.last(0x6B).plain[7]); // finger slot 3
        // Deleting the person's data is the lock's last command, 0x74; startConfigFinger comes
        // before the result, as results shows.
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
        // The 0x6A command carries op 1 for this call, and the lock replies with the card number
        // it read.
        assertEquals(1, lock.last(0x6A).op);
        // Lower-casing makes the card check independent of hex case.
        assertEquals("[hold card, 0 a1b2c3d4]", results.toString().toLowerCase());
    }

    @Test
    public void macIsFoundByScanningForTheSerialNumber() {
        // The scan starts in the first run(), but the lock is found only after it advertises with
        // RSSI -60.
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
        // Setting the time is the lock's last command, 0x6c.
        assertEquals(0x6c, lock.received.get(lock.received.size() - 1).cmd);
        // Two stored records wait in the lock; each arrives through readedRecordData, in the order
        // added and before the final result.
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
        // setOpenMode's command is 0x72; each call gets its own run() so the answers come back in
        // call order.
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
        // Status 0xFF makes the lock answer the reset with 255, which the listener gets as
        // errCode, while the 0x6f command still went out.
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
        // Switching to DFU mode is a single write on the lock's DFU channel.
        assertEquals(1, lock.dfuWrites.size());
        assertEquals("[dfu 0]", results.toString());

        // a lock that doesn't answer: cancelAction drops the link, the listener hears nothing more
        lock.silent = true;
        results.clear();
        // The silent lock never answers, so this call is still waiting when cancelAction drops the
        // link.
        SIGLockApi.getInstance().setOpenMode(device, 1, r -> results.add("mode " + resp(r)));
        run();
        SIGLockApi.getInstance().cancelAction(MAC);
        run();
        // No callback at all, neither a result nor an error, after cancelling.
        assertTrue(results.toString(), results.isEmpty());
    }

    @Test
    public void bluetoothVersionIsReadFromTheOlderService() {
        // Takes a serial number and a MAC instead of a DevicesBean; the answer carries the version
        // and the serial number.
        SIGLockApi.getInstance().readVersionAcion(SN, device.getMac(), (r, v, sn) -> results.add(resp(r) + " " + v + " " + sn));
        run();
        assertEquals("[0 010203 " + SN + "]", results.toString());
    }

    @Test
    public void masterVersionIsReadFromTheOlderService() {
        // The master version comes back as text.
        SIGLockApi.getInstance().readMasterAction(device, (r, v) -> results.add(resp(r) + " " + v));
        run();
        assertEquals("[0 M2.1.7]", results.toString());
    }

    @Test
    public void bindingBySerialNumberAndNewKeysByMacAreTakenByTheLock() throws InterruptedException {
        SetBleKeyListener listener = new SetBleKeyListener() {
            @Override
            public void result(SIGLockResp r, String mac, String imei, String imsi, String elec, String version, int nb) {
                results.add(resp(r) + " " + mac + " " + imei + " " + imsi + " " + elec + " " + version + " " + nb);
            }

            @Override
            public void connectedDevice() {
            }
        };
        // With an empty MAC the SDK must find the lock by scanning for SN, so the advertisement
        // follows the call.
        SIGLockApi.getInstance().setBlueKeyAction(SN, "", "NewBleKey0001", "AesKey0123456789", DevicesBean.PRODUCTID_TYPE_7S, listener);
        run();
        lock.advertise(app.getSystemService(BluetoothManager.class).getAdapter(), -60);
        runUntil(() -> !results.isEmpty()); // the SDK connects from a thread of its own
        run(); // until the lock ends the session
        // The result carries the MAC, imei, imsi, elec 87, version 010203 and 1 as its last field,
        // and the lock now holds the new Bluetooth key.
        assertEquals("[0 " + MAC + " 860123456789012 460001234567890 87 010203 1]", results.toString());
        assertEquals("NewBleKey0001", lock.bleKey);
        // a bound lock gets new keys through its MAC
        SIGLockApi.getInstance().setBlueKeyAction(SN, MAC, "NewBleKey0002", "AesKey9876543210", DevicesBean.PRODUCTID_TYPE_7S, listener);
        // With a MAC given, no advertisement is needed and run() alone completes the call.
        run();
        assertTrue(results.get(1), results.get(1).startsWith("0 " + MAC));
        // Opening with the second pair of keys succeeds, which shows the lock took the new AES key
        // too.
        SIGLockApi.getInstance().openDeviceWithDict(device, keys("AesKey9876543210", "NewBleKey0002"),
                (r, version, elec) -> results.add("open " + resp(r)));
        run();
        assertEquals("open 0", results.get(2));
    }

    @Test
    public void peripheralKeyGetsTheLockAndItsKeys() throws InterruptedException {
        // A second lock with its own MAC and an empty Bluetooth key, which the SDK finds by
        // scanning once it advertises.
        SigLock remote = new SigLock(app.getSystemService(BluetoothManager.class).getAdapter(), "D4:C3:B2:A1:00:01",
                "SIGEasyKey", AES, "");
        KeysBean k = new KeysBean();
        k.setAes_key("AesKey0123456789");
        k.setBle_key(BLE_KEY);
        // 300 is the user number checked in the first command below.
        SIGLockApi.getInstance().setPeripheralKeyAction(SetPeripheralKeyAction.CMD_CONFIG, device, "", k, 300,
                new PeripheralKeyListener() {
                    @Override
                    public void connectedDevice() {
                    }

                    @Override
                    public void result(SIGLockResp r, String mac, String version) {
                        results.add(resp(r) + " " + mac + " " + version);
                    }
                });
        run();
        remote.advertise(app.getSystemService(BluetoothManager.class).getAdapter(), -50);
        runUntil(() -> !results.isEmpty());
        assertEquals("[0 D4:C3:B2:A1:00:01 010203]", results.toString());
        // user 300, then the lock's MAC; the lock's AES and Bluetooth keys
        assertEquals("012CC1D2E3F40516", StringUtils.bytesToHexString(remote.last(1).plain).substring(0, 16));
        // Commands 2 and 3 carry the AES and Bluetooth keys as text.
        assertEquals("AesKey0123456789 " + BLE_KEY, remote.last(2).text() + " " + remote.last(3).text());
    }

    @Test
    public void nfcCardIsWrittenToAnOlderCardLock() {
        CardEntity card = new CardEntity();
        card.setCardNum("a1b2c3d4");
        SIGLockApi.getInstance().nfcCardAction(older(DevicesBean.PRODUCTID_TYPE_IC_2B_CODE), card, SetNFCidAction.OP_ADD,
                r -> results.add("card " + resp(r)));
        run();
        // OP_ADD on an older IC product; the payload ends with the card number a1b2c3d4 in
        // upper-case hex.
        assertTrue(StringUtils.bytesToHexString(lock.last(10).plain).startsWith("0104A1B2C3D4"));
        assertEquals("[card 0]", results.toString());
    }

    @Test
    public void someCardsAreWrittenOneByOne() {
        List<IcListBean> cards = new ArrayList<>();
        for (String number : new String[]{"11223344", "55667788"}) {
            IcListBean c = new IcListBean();
            c.setCardNum(number);
            cards.add(c);
        }
        SIGLockApi.getInstance().setSomeCardsAction(older(DevicesBean.PRODUCTID_TYPE_IC_2B_CODE), cards, new SetSomeCardsListner() {
            @Override
            public void result(SIGLockResp r) {
                results.add("done " + resp(r));
            }

            @Override
            public void configSuccess(int left) {
                // Called once for each card, first with 2 and then with 1.
                results.add("left " + left);
            }
        });
        run();
        assertEquals("[left 2, left 1, done 0]", results.toString());
        List<String> sent = new ArrayList<>();
        for (SigLock.Command c : lock.received) {
            // Only the first six bytes of each command are compared.
            sent.add(StringUtils.bytesToHexString(Arrays.copyOf(c.plain, 6)));
        }
        // clear, the two cards, end
        assertEquals("[050000000000, 060411223344, 060455667788, 080000000000]", sent.toString());
    }

    @Test
    public void timeCodeIsWrittenWithItsValidTime() {
        SIGLockApi.getInstance().setTimeCodeKeyAction(older(DevicesBean.PRODUCTID_TYPE_BLUELOCK_CODE), "135790", "9", 1,
                1700000000L, 1700086400L, false, r -> results.add("code " + resp(r)));
        run();
        // In the first command, the ten bytes end with 31 33 35 37 39, the ASCII digits 1 3 5 7 9
        // of the code cut at that length.
        assertEquals("01000000093133353739", StringUtils.bytesToHexString(Arrays.copyOf(lock.received.get(0).plain, 10)));
        // 09 from the "9" argument, then start 1700000000 = 0x6553F100 and end 1700086400 =
        // 0x65554280, which is 86400 s later.
        assertEquals("096553F10065554280", StringUtils.bytesToHexString(Arrays.copyOf(lock.last(4).plain, 9)));
        assertEquals("[code 0]", results.toString());
    }

    @Test
    public void lockPasswordIsChangedAndMustBeSixDigits() {
        // Five digits are refused with -9997, and the lock's last 0x69 command comes from the
        // six-digit call.
        SIGLockApi.getInstance().setLockPasswordWithDeviceId(device, 9, "12345", 1, r -> results.add("short " + resp(r)));
        SIGLockApi.getInstance().setLockPasswordWithDeviceId(device, 9, "654321", 1, r -> results.add("password " + resp(r)));
        run();
        // op 3 of command 0x69, ending with the new password.
        assertEquals(3, lock.last(0x69).op); // change a password
        assertTrue(lock.last(0x69).text().endsWith("654321"));
        assertEquals("[short -9997, password 0]", results.toString());
    }

    @Test
    public void fingerprintTemplateIsSentInParts() throws InterruptedException {
        // 300 bytes, "template" followed by zero bytes, which is 600 hex characters.
        String template = StringUtils.bytesToHexString(Arrays.copyOf("template".getBytes(), 300));
        SIGLockApi.getInstance().setFingerWithDataAction(device, "4", "12", false, false, 0, 0, template,
                r -> results.add("finger " + resp(r)));
        // The template is sent from the SDK's own thread, so the real-clock loop is needed.
        runUntil(() -> !results.isEmpty());
        assertEquals("[finger 0]", results.toString());
        // The parts the lock gathered, joined together, must equal the whole template.
        assertEquals(template, StringUtils.bytesToHexString(lock.template.toByteArray()));
    }

    @Test
    public void masterFirmwareIsSentInCheckedParts() throws IOException {
        // 1500 bytes, or 3000 hex characters.
        String firmware = firmwareFile("master.bin", 1500);
        SIGLockApi.getInstance().startMasterUpdateAction(device, app.getFilesDir().getPath(), "master.bin",
                new MasterUpdateListener() {
                    @Override
                    public void result(SIGLockResp r) {
                        results.add("done " + resp(r));
                    }

                    @Override
                    public void masterUpdateProgress(int progress) {
                        results.add(progress + "%");
                    }
                });
        run();
        // Two progress reports, 50 and 100, then the result.
        assertEquals("[50%, 100%, done 0]", results.toString());
        // Only the first 3000 hex characters, the file's 1500 bytes, are compared.
        assertEquals(firmware, StringUtils.bytesToHexString(lock.firmware.toByteArray()).substring(0, 3000));
    }

    /** OTA runs through the Quintic library's stand-in; the lock acknowledges its packets without reading them. */
    @Test
    public void otaUpdateRunsToTheEnd() throws IOException, InterruptedException {
        // 200 bytes; only the 100 % progress is recorded, so results stays empty until the end.
        firmwareFile("lock.bin", 200);
        SIGLockApi.getInstance().otaUpdateAction(device, app.getFilesDir().getPath() + "/", "lock.bin",
                new OTAUpdateListener() {
                    @Override
                    public void result(SIGLockResp r) {
                        results.add("result " + resp(r));
                    }

                    @Override
                    public void otaUpdateProgress(int progress) {
                        if (progress == 100) {
                            results.add("100%");
                        }
                    }
                });
        runUntil(() -> !results.isEmpty());
        // runUntil stops at the first entry, so no result callback has been recorded yet.
        assertEquals("[100%]", results.toString());
        // More writes than ten, the number of 20-byte pieces in 200 bytes.
        assertTrue(lock.otaWrites.size() > 200 / 20);
    }
}
