package com.ixrirex.liblock;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.fastble.exception.TimeoutException;
import com.ixrirex.fastble.scan.BleScanRuleConfig;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.request.AbsRequest;
import com.ixrirex.liblock.request.AddFingerprintRequest;
import com.ixrirex.liblock.request.AddUserRequest;
import com.ixrirex.liblock.request.FirmwareUpdateRequest;
import com.ixrirex.liblock.request.OpenLockRequest;
import com.ixrirex.liblock.request.ReadLockInfoRequest;
import com.ixrirex.liblock.request.ReadLockRecordRequest;
import com.ixrirex.liblock.response.AddFingerprintResponse;
import com.ixrirex.liblock.response.AddUserResponse;
import com.ixrirex.liblock.response.FirmwareUpdateResponse;
import com.ixrirex.liblock.response.ReadLockInfoResponse;
import com.ixrirex.liblock.response.TimeOutResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import lockdevice.IcinLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ICINLock against a stand-in ICIN lock: one test per call family, each to its callback with a parsed answer. */
@RunWith(RobolectricTestRunner.class)
public class ICINLockTest {

    static final String LOCK_ID = "ICIN_0a1b2c3d4e5f";
    static final String MAC = "5F:4E:3D:2C:1B:0A";
    static final String SUPER_ADMIN = "admin01";
    static final String KEY_ID = "key-0001";

    Application app;
    BluetoothAdapter adapter;
    IcinLock lock;
    ICINLock api;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        lock = new IcinLock(adapter, MAC, LOCK_ID, LOCK_ID + "-A1");
        // ICINLock is a process-wide instance, so settings, kept keys and links carry over between
        // tests unless reset here.
        api = ICINLock.Companion.getInstance();
        api.init(app);
        BleScanRuleConfig rule = new BleScanRuleConfig();
        // Scanning stops after 3000 ms of looper time.
        rule.setScanTimeOut(3000);
        api.initScanRule(rule);
        // One retry 100 ms after a failed attempt, and 2000 ms per attempt. The out-of-range case
        // below depends on these three numbers.
        api.setReConnectCount(1, 100).setConnectOverTime(2000);
        api.clearPrivateKey(LOCK_ID); // a lock of its own each test: no keys kept from another
    }

    @After
    public void tearDown() {
        api.disconnectAll(); // the library is a singleton: no link left over for the next test
        idle(100);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    List<Object[]> send(AbsRequest request) {
        List<Object[]> answers = new ArrayList<>();
        api.send(request, (status, response) -> answers.add(new Object[]{status, response}));
        // 40 × 50 ms = 2 s of looper time for each request. Answers that come later are not
        // collected.
        for (int i = 0; i < 40; i++) {
            idle(50);
        }
        return answers;
    }

    void connect() {
        api.connect(MAC, new BleConnectCallback() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                events.add("connected " + bleDevice.getMac());
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                events.add("failed " + (exception instanceof TimeoutException ? "time-out" : exception));
            }

            @Override
            public void onDisConnected(boolean active, BleDevice device, BluetoothGatt gatt, int status) {
                events.add("disconnected " + active);
            }
        });
        idle(500);
    }

    /** Registers the super admin and a user as the app's lock manager does; returns the user's auth code. */
    String registerUser() {
        List<Object[]> admin = send(AddUserRequest.Companion.registerSuperAdminRequest(LOCK_ID, KEY_ID, SUPER_ADMIN, 1700000000, "203.0.113.10", "9090"));
        // The status is a byte. Comparing with (byte) 0 keeps both sides Byte, because a plain 0
        // would box to Integer and never be equal.
        assertEquals((byte) 0, admin.get(0)[0]);
        List<Object[]> user = send(AddUserRequest.Companion.registerUserRequest(LOCK_ID, SUPER_ADMIN, KEY_ID, "user1", "x"));
        assertEquals((byte) 0, user.get(0)[0]);
        return ((AddUserResponse) user.get(0)[1]).getAuthCode();
    }

    @Test
    public void scanGivesTheLockIdThenConnectAndDisconnect() {
        List<String> ids = new ArrayList<>();
        api.getLockIdByScanDevice(id -> {
            ids.add(id);
            return Unit.INSTANCE;
        });
        idle(100);
        lock.advertise(adapter, -50);
        idle(100);
        assertEquals("[" + LOCK_ID + "]", ids.toString());

        connect();
        assertEquals("[connected " + MAC + "]", events.toString());
        assertTrue(api.isConnected(MAC));
        List<Object[]> info = send(lockInfo());
        assertEquals((byte) 0, info.get(0)[0]);
        assertEquals(87, ((ReadLockInfoResponse) info.get(0)[1]).getBattery());

        api.disconnectAll();
        idle(100);
        assertEquals("disconnected true", events.get(events.size() - 1));
        assertFalse(api.isConnected(MAC));
    }

    @Test
    public void superAdminAndUserAreRegisteredAndTheUserOpens() {
        connect();
        List<Object[]> admin = send(AddUserRequest.Companion.registerSuperAdminRequest(LOCK_ID, KEY_ID, SUPER_ADMIN, 1700000000, "203.0.113.10", "9090"));
        // The auth key the app gets back must be the sign key the lock generated for the super
        // admin.
        assertEquals(lock.superAdminSign, ((AddUserResponse) admin.get(0)[1]).getAuthKey());
        // sign key, comm key, NB gateway, add user, then time sync and lock info
        assertEquals("[3092, 3093, 300a, 3001, 3007, 3008]", lock.received.toString());

        List<Object[]> user = send(AddUserRequest.Companion.registerUserRequest(LOCK_ID, SUPER_ADMIN, KEY_ID, "user1", "x"));
        String authCode = ((AddUserResponse) user.get(0)[1]).getAuthCode();
        assertTrue(lock.userSignKeys.containsKey("user1"));

        lock.received.clear();
        OpenLockRequest open = new OpenLockRequest();
        open.setLockId(LOCK_ID);
        open.setSuperAdminId(SUPER_ADMIN);
        open.setKeyId(KEY_ID);
        open.setUserId("user1");
        open.setAuthCode(authCode);
        List<Object[]> opened = send(open);
        assertEquals((byte) 0, opened.get(0)[0]);
        // permission check, comm key, 0x06 token, then the request with its auth code
        assertEquals("[3094, 3093, 3005, 3005]", lock.received.toString());
    }

    @Test
    public void fingerprintFirmwareAndRecords() {
        connect();
        String authCode = registerUser();

        AddFingerprintRequest finger = new AddFingerprintRequest();
        finger.setLockId(LOCK_ID);
        finger.setSuperAdminId(SUPER_ADMIN);
        finger.setAuthUserId("user1");
        finger.setKeyId(KEY_ID);
        finger.setAuthCode(authCode);
        finger.setUserId("user1");
        finger.setAlarmFinger((byte) 0);
        List<Object[]> presses = send(finger);
        // One fingerprint request is answered three times, and only the last answer carries
        // completeFlag 1.
        assertEquals(3, presses.size());
        assertEquals(1, ((AddFingerprintResponse) presses.get(2)[1]).getCompleteFlag());

        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 31);
        }
        FirmwareUpdateRequest update = new FirmwareUpdateRequest();
        update.setLockId(LOCK_ID);
        update.setSuperAdminId(SUPER_ADMIN);
        update.setKeyId(KEY_ID);
        update.setData(image);
        update.setFileVersion(2);
        List<String> progress = new ArrayList<>();
        api.send(update, (s, r) -> progress.add(s + ":" + ((FirmwareUpdateResponse) r).getProgress()));
        // The whole update runs within these 6000 ms. Each progress report is one callback with
        // status and percentage.
        idle(6000); // one write answered per connection event
        assertEquals("[0:40, 0:81, 0:122]", progress.toString());
        assertTrue(lock.fwComplete);

        // two records read, then uploaded to the cloud, which isn't reachable here: 0x69
        ReadLockRecordRequest records = new ReadLockRecordRequest();
        records.setLockId(LOCK_ID);
        records.setSuperAdminId(SUPER_ADMIN);
        records.setKeyId(KEY_ID);
        records.setUserId("user1");
        List<Object[]> read = new ArrayList<>();
        api.send(records, (s, r) -> read.add(new Object[]{s, r}));
        // The record upload runs apart from the looper, so it is waited for up to 30 s of real
        // time while the looper keeps idling.
        long end = System.currentTimeMillis() + 30000;
        while (read.isEmpty() && System.currentTimeMillis() < end) {
            idle(50);
        }
        assertTrue(lock.received.contains("3009"));
        assertEquals((byte) 0x69, read.get(0)[0]);
    }

    @Test
    public void notConnectedUnreadableAnswerTimeOutAndConnectRetries() {
        // No connection yet: the request fails with 0x68 without reaching the lock.
        assertEquals((byte) 0x68, send(lockInfo()).get(0)[0]);

        connect();
        lock.corrupt = true;
        // The lock answers with an unreadable reply, which gives 0x61.
        assertEquals((byte) 0x61, send(lockInfo()).get(0)[0]);
        lock.corrupt = false;

        lock.silent = true;
        List<Object[]> none = new ArrayList<>();
        api.send(lockInfo(), (s, r) -> none.add(new Object[]{s, r}));
        // Nothing by 7900 ms, then the time-out arrives by 8200 ms, so the request time-out lies
        // between these two points.
        idle(7900);
        assertTrue(none.isEmpty());
        idle(300);
        assertEquals((byte) 0x60, none.get(0)[0]);
        // The time-out names the command that went unanswered: 0x3008, the lock info request.
        assertEquals((short) 0x3008, ((TimeOutResponse) none.get(0)[1]).getCmdID());
        lock.silent = false;
        api.disconnectAll();
        idle(100);

        // out of range: two attempts of 2 s (one retry), then a time-out
        lock.away = true;
        events.clear();
        connect();
        // 500 ms in connect() plus 1600 ms is 2.1 s with no event. Two attempts of 2000 ms plus
        // the 100 ms retry gap end at 4.1 s, before the 4.3 s reached below.
        idle(1600);
        assertTrue(events.isEmpty());
        idle(2200);
        assertEquals("[failed time-out]", events.toString());
    }

    @Test
    public void clearPrivateKeyForgetsTheKeysTheLockHandedOut() {
        connect();
        String authCode = registerUser();
        OpenLockRequest open = new OpenLockRequest();
        open.setLockId(LOCK_ID);
        open.setSuperAdminId(SUPER_ADMIN);
        open.setKeyId(KEY_ID);
        open.setUserId("user1");
        open.setAuthCode(authCode);
        send(open);
        lock.received.clear();
        send(open);
        // This is read before the next clear of lock.received, which is emptied again before the
        // last open.
        boolean askedAgainBeforeClear = lock.received.contains("3094");
        api.clearPrivateKey(LOCK_ID);
        lock.received.clear();
        // kept keys: the second open asked for nothing again; forgotten: the lock refuses the auth code (0x09)
        assertFalse(askedAgainBeforeClear);
        // After clearPrivateKey the library no longer holds the keys from registration, and the
        // lock refuses the old auth code with 0x09.
        assertEquals((byte) 0x09, send(open).get(0)[0]);
    }

    ReadLockInfoRequest lockInfo() {
        ReadLockInfoRequest r = new ReadLockInfoRequest();
        r.setLockId(LOCK_ID);
        return r;
    }
}
