package lockdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A Bluetooth LE peripheral on Robolectric's Bluetooth path. Attached to the BluetoothDevice of its address, it
 * answers every connectGatt the app makes: it offers its services for discovery, accepts the connection, and sits
 * between Robolectric's ShadowBluetoothGatt and the app's BluetoothGattCallback, so each characteristic the app
 * writes reaches {@link #onWrite} with the written bytes, and the device answers with the GATT status of the write
 * and with notifications it sends later ({@link #notify}), one per connection event, on the main looper as Android's
 * binder thread would. Reads return the values the device put into its characteristics ({@link #connected}).
 */
public abstract class GattDevice {

    protected static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    protected final BluetoothDevice device;
    protected BluetoothGatt gatt;
    protected BluetoothGattCallback app;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Answers no connection attempt while set (a lock out of range). */
    public boolean away;
    /** Answers nothing to writes while set (a lock that hangs). */
    public boolean silent;
    /** Time between two notifications. */
    public static final long CONNECTION_INTERVAL_MS = 15;
    private long nextEvent;

    protected GattDevice(BluetoothAdapter adapter, String mac, String name) {
        this.mac = mac;
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /** The services and characteristics the device offers. */
    protected abstract BluetoothGattService[] services();

    /** A write to one of the device's characteristics; returns the GATT status of the write. */
    protected abstract int onWrite(BluetoothGattCharacteristic characteristic, byte[] value);

    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Between(app));
        for (BluetoothGattService service : services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    shadow.allowCharacteristicNotification(c);
                }
            }
        }
        connected();
        if (!away) {
            later(() -> shadowOf(newGatt).notifyConnection(mac));
        }
    }

    /** A connection is being set up: the device puts the values it offers for reading into its characteristics. */
    protected void connected() {
    }

    /** The device advertises once: every LE scan running on the adapter sees it with this signal strength. */
    public void advertise(BluetoothAdapter adapter, int rssi) {
        for (BluetoothAdapter.LeScanCallback callback : new java.util.ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, new byte[0]);
        }
        if (adapter.getBluetoothLeScanner() != null) {
            for (android.bluetooth.le.ScanCallback callback
                    : new java.util.ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                        new android.bluetooth.le.ScanResult(device, null, rssi, 0));
            }
        }
    }

    /** Sends data on a notifying characteristic, as the device does on its own. */
    @SuppressWarnings("deprecation")
    protected void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        final BluetoothGatt g = gatt;
        main.postAtTime(() -> {
            characteristic.setValue(value);
            app.onCharacteristicChanged(g, characteristic, value.clone());
        }, nextEvent());
    }

    /** Time of the next connection event: one answer or notification per event, as over the air. */
    private synchronized long nextEvent() {
        long at = Math.max(android.os.SystemClock.uptimeMillis(), nextEvent);
        nextEvent = at + CONNECTION_INTERVAL_MS;
        return at;
    }

    private final Runnable drop = this::dropNow;

    private void dropNow() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(gatt.getDevice().getAddress());
        }
    }

    /** Drops the link from the device's side, after what it has sent. */
    public void dropLink() {
        main.removeCallbacks(drop);
        main.post(drop);
    }

    /**
     * Ends the session as a battery lock does: it drops the link once the app has written nothing more for the given
     * time.
     */
    protected void endSessionAfter(long idleMillis) {
        main.removeCallbacks(drop);
        main.postDelayed(drop, idleMillis);
    }

    protected void later(Runnable r) {
        main.post(r);
    }

    protected static BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties) {
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, permissions);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(c);
        return c;
    }

    protected static BluetoothGattService service(String uuid) {
        return new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    /** Robolectric hands every write to the app's callback at once with status 0; the device decides the status and its time. */
    private final class Between extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Between(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            to.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            to.onCharacteristicRead(g, c, value, status);
        }

        /**
         * A write without response is reported at once, as Android does when it has handed the packet on; a write
         * with response when the device's answer comes, at the next connection event (not after the link is down).
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.removeCallbacks(drop);
            if (silent) {
                return;
            }
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            int answer = onWrite(c, value);
            if (c.getWriteType() == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
                to.onCharacteristicWrite(g, c, answer);
                return;
            }
            main.postAtTime(() -> {
                if (gatt == g && shadowOf(g).isConnected()) {
                    to.onCharacteristicWrite(g, c, answer);
                }
            }, nextEvent());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            to.onDescriptorWrite(g, d, status);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            to.onCharacteristicChanged(g, c);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            to.onCharacteristicChanged(g, c, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            to.onMtuChanged(g, mtu, status);
        }
    }
}
