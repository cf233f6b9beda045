/*
 * Checks that after SigApplication.init() the PurpleLightLockManager finds an ICIN lock by
 * scanning, connects to it, and resets it over the open link. The lock is an IcinLock advertising
 * on the shadow Bluetooth adapter; the test registers its super admin through the ICINLock
 * singleton, then resets with that admin's auth key. Time moves only when idle() advances the main
 * looper, so each step is followed by an idle long enough for its callbacks. tearDown disconnects
 * the shared singleton so the next test starts without a link.
 */
package braneto.com.sighome.sigguanjia.utils.lockmanager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.request.AddUserRequest;
import com.ixrirex.liblock.response.AddUserResponse;
import com.ixrirex.liblock.response.AbsResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.SigApplication;
import lockdevice.IcinLock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's ICIN lock manager over ICINLock, set up by SigApplication.init(), against a stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class PurpleLightLockManagerTest {

    @After
    public void tearDown() {
        ICINLock.Companion.getInstance().disconnectAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void afterSigApplicationInitTheManagerConnectsByScanAndResetsTheLock() {
        SigApplication app = (SigApplication) RuntimeEnvironment.getApplication();
        // All Bluetooth and location permissions are granted and the adapter is enabled before
        // init, so the manager may scan and connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        IcinLock lock = new IcinLock(adapter, "60:4E:3D:2C:1B:0A", "ICIN_0a1b2c3d4e60", "ICIN_0a1b2c3d4e60-A1");
        app.init();
        ICINLock.Companion.getInstance().clearPrivateKey(lock.lockId); // the library is a singleton: no keys from another test

        List<String> events = new ArrayList<>();
        // the manager scans for the lock, then connects
        PurpleLightLockManager.connect("60:4E:3D:2C:1B:0A", callback(events, "link"));
        idle(200);
        lock.advertise(adapter, -50);
        idle(6000);
        assertEquals("[link connected true]", events.toString());

        // the lock's super admin, registered as at installation
        List<String> registered = new ArrayList<>();
        // Registering the super admin straight through the library sets the lock up; the auth key
        // from the response is what resetLock needs.
        ICINLock.Companion.getInstance().send(AddUserRequest.Companion.registerSuperAdminRequest(lock.lockId, "key-0001",
                "admin01", 1700000000, "203.0.113.10", "9090"),
                (status, response) -> registered.add(((AddUserResponse) response).getAuthKey()));
        idle(3000);
        assertEquals(1, registered.size());

        // reset over the open link: 0x06 token, then the super admin's auth code
        events.clear();
        lock.received.clear();
        PurpleLightLockManager.resetLock("60:4e:3d:2c:1b:0a", lock.lockId, "key-0001", "admin01", registered.get(0),
                callback(events, "reset"), callback(events, "link"));
        idle(3000);
        // The link callback reports first, then the reset result; comparing only substring(0, 7)
        // checks the code 0 but not the message text.
        assertEquals("link connected true", events.get(0));
        assertEquals("reset 0", events.get(1).substring(0, 7));
        assertEquals("[3093, 3004, 3004]", lock.received.toString()); // comm key, token, reset
        // After the reset the lock holds no super admin.
        assertEquals(null, lock.superAdminId);
    }

    /**
     * Advances the main looper in 100 ms steps, rounding up: idle(250) runs steps at 0, 100 and
     * 200, 300 ms in all; idle(0) does nothing.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Both callback methods record into one list with a label, so the order of link and operation
     * events can be asserted together.
     */
    private static PurpleLightBleResultCallback callback(List<String> events, String what) {
        return new PurpleLightBleResultCallback() {
            @Override
            public void onConnectTo(boolean isSuccess) {
                events.add(what + " connected " + isSuccess);
            }

            @Override
            public void operateLockResult(int code, String msg, AbsResponse response) {
                events.add(what + " " + code + " " + msg);
            }
        };
    }
}
