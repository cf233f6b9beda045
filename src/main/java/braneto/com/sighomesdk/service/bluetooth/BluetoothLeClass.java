package braneto.com.sighomesdk.service.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.UUID;

/**
 * One GATT connection to a lock, over Android's BluetoothAdapter / BluetoothGatt: connect, service
 * discovery, notifications, reads and writes, with the results handed to the listeners.
 *
 * Android runs one GATT operation at a time and refuses a new one while the last is unanswered,
 * but the actions write several fragments in a row and enable a notification right before their
 * first write. So reads, writes and descriptor writes are queued here and started one after the
 * other, each when the previous one has been answered (or after {@link #OPERATION_TIMEOUT_MS}
 * without an answer). A write keeps the value and write type the characteristic had when
 * {@link #writeCharacteristic} was called, since the actions reuse one characteristic object for
 * every fragment. The queue is emptied on disconnect and close.
 *
 * Listener calls come on the Bluetooth binder thread, as Android delivers them.
 */
public class BluetoothLeClass {

    private static final String TAG = "BluetoothLeClass";

    /** Client Characteristic Configuration descriptor, written to switch notifications on or off. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A queued operation that gets no answer within this time is given up and the next started. */
    static final long OPERATION_TIMEOUT_MS = 5000;

    /** Reports the link being up; services are discovered right after. */
    public interface OnConnectListener {
        void onConnect(BluetoothGatt gatt);
    }

    /** Reports the link going down or a connection attempt failing, with Android's GATT status. */
    public interface OnDisconnectListener {
        void onDisconnect(BluetoothGatt gatt, int status);
    }

    /** Reports that the lock's services have been discovered and can be looked up on the gatt. */
    public interface OnServiceDiscoverListener {
        void onServiceDiscover(BluetoothGatt gatt);
    }

    /** Results of reads, writes and descriptor writes, and data the lock pushes. */
    public interface OnDataAvailableListener {
        /** A read finished; the value is in characteristic.getValue(). */
        void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /**
         * The lock sent a notification (or indication) on a characteristic whose notifications
         * are enabled; the data is in characteristic.getValue().
         */
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        /** A write finished with the given GATT status (0 = success). */
        void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

        /** A descriptor write (enabling or disabling notifications) finished. */
        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    }

    private final Context mContext;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private String mBluetoothDeviceAddress;
    private volatile BluetoothGatt mBluetoothGatt;

    private OnConnectListener mOnConnectListener;
    private OnDisconnectListener mOnDisconnectListener;
    private OnServiceDiscoverListener mOnServiceDiscoverListener;
    private OnDataAvailableListener mOnDataAvailableListener;

    private final Object mQueueLock = new Object();
    private final ArrayDeque<GattOperation> mQueue = new ArrayDeque<>();
    private GattOperation mCurrentOperation;
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            GattOperation timedOut;
            synchronized (mQueueLock) {
                timedOut = mCurrentOperation;
                mCurrentOperation = null;
            }
            if (timedOut != null) {
                Log.w(TAG, "no answer to " + timedOut + ", going on with the next operation");
            }
            nextOperation();
        }
    };

    public BluetoothLeClass(Context context) {
        mContext = context;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mOnConnectListener = listener;
    }

    public void setOnDisconnectListener(OnDisconnectListener listener) {
        mOnDisconnectListener = listener;
    }

    public void setOnServiceDiscoverListener(OnServiceDiscoverListener listener) {
        mOnServiceDiscoverListener = listener;
    }

    public void setOnDataAvailableListener(OnDataAvailableListener listener) {
        mOnDataAvailableListener = listener;
    }

    /**
     * Looks up the Bluetooth adapter.
     *
     * @return false if the device has no Bluetooth
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the device with the given address ("AA:BB:CC:DD:EE:FF", upper case). While the
     * GATT object for that same address is still open it is reconnected; otherwise a new one is
     * opened (any other open one is closed first). The result arrives through the connect or
     * disconnect listener.
     *
     * @return false if Bluetooth is not initialised, the address is invalid or the connection
     * could not be started
     */
    public boolean connect(String address) {
        if (mBluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address: " + address);
            return false;
        }
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null && address.equals(mBluetoothDeviceAddress)) {
            Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            return gatt.connect();
        }
        if (gatt != null) {
            close();
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        mBluetoothDeviceAddress = address;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        }
        Log.d(TAG, "Trying to create a new connection to " + address);
        return mBluetoothGatt != null;
    }

    /** Drops the link; the disconnect listener is told when it is down. The GATT object stays open. */
    public void disconnect() {
        clearQueue();
        BluetoothGatt gatt = mBluetoothGatt;
        if (mBluetoothAdapter == null || gatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        gatt.disconnect();
    }

    /**
     * Releases the GATT object. The address is kept, so {@link #connect} can be called again with
     * {@link #getmBluetoothDeviceAddress()}.
     */
    public void close() {
        clearQueue();
        BluetoothGatt gatt = mBluetoothGatt;
        mBluetoothGatt = null;
        if (gatt != null) {
            gatt.close();
        }
    }

    /** Address of the device last passed to {@link #connect}, upper case with ':'; null before. */
    public String getmBluetoothDeviceAddress() {
        return mBluetoothDeviceAddress;
    }

    /** The open GATT object, null before the first connect and after close. */
    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    /** Queues a read; the value arrives through onCharacteristicRead. */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            Log.w(TAG, "readCharacteristic: no characteristic");
            return;
        }
        enqueue(GattOperation.read(characteristic));
    }

    /**
     * Queues a write of the characteristic's current value with its current write type; the
     * result arrives through onCharacteristicWrite(gatt, characteristic, status).
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            Log.w(TAG, "writeCharacteristic: no characteristic");
            return;
        }
        byte[] value = characteristic.getValue();
        enqueue(GattOperation.write(characteristic,
                value == null ? new byte[0] : value.clone(), characteristic.getWriteType()));
    }

    /**
     * Switches notifications of the characteristic on or off: locally at once, and at the lock by
     * a queued write of its configuration descriptor, answered through onDescriptorWrite. A
     * characteristic that only indicates gets indications instead.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        BluetoothGatt gatt = mBluetoothGatt;
        if (mBluetoothAdapter == null || gatt == null || characteristic == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or no characteristic");
            return;
        }
        if (!gatt.setCharacteristicNotification(characteristic, enabled)) {
            Log.w(TAG, "setCharacteristicNotification failed for " + characteristic.getUuid());
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            Log.w(TAG, "no configuration descriptor on " + characteristic.getUuid());
            return;
        }
        byte[] value;
        if (!enabled) {
            value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        } else {
            value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        }
        enqueue(GattOperation.writeDescriptor(descriptor, value.clone()));
    }

    // ---------------------------------------------------------------- operation queue

    private void enqueue(GattOperation operation) {
        synchronized (mQueueLock) {
            mQueue.add(operation);
        }
        nextOperation();
    }

    private void clearQueue() {
        synchronized (mQueueLock) {
            mQueue.clear();
            mCurrentOperation = null;
        }
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }

    /** Marks the running operation as answered and starts the next one. */
    private void operationDone() {
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
        synchronized (mQueueLock) {
            mCurrentOperation = null;
        }
        nextOperation();
    }

    /** Starts queued operations until one is running; those Android refuses are dropped. */
    private void nextOperation() {
        while (true) {
            GattOperation operation;
            BluetoothGatt gatt;
            synchronized (mQueueLock) {
                if (mCurrentOperation != null) {
                    return;
                }
                operation = mQueue.poll();
                if (operation == null) {
                    return;
                }
                gatt = mBluetoothGatt;
                if (gatt == null) {
                    mQueue.clear();
                    return;
                }
                mCurrentOperation = operation;
            }
            boolean started;
            try {
                started = operation.start(gatt);
            } catch (RuntimeException e) {
                Log.e(TAG, "starting " + operation + " failed", e);
                started = false;
            }
            if (started) {
                mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
                mTimeoutHandler.postDelayed(mTimeoutRunnable, OPERATION_TIMEOUT_MS);
                return;
            }
            Log.w(TAG, "Android refused " + operation);
            synchronized (mQueueLock) {
                if (mCurrentOperation == operation) {
                    mCurrentOperation = null;
                }
            }
        }
    }

    private static final class GattOperation {
        static final int READ = 0;
        static final int WRITE = 1;
        static final int WRITE_DESCRIPTOR = 2;

        final int type;
        final BluetoothGattCharacteristic characteristic;
        final BluetoothGattDescriptor descriptor;
        final byte[] value;
        final int writeType;

        private GattOperation(int type, BluetoothGattCharacteristic characteristic,
                              BluetoothGattDescriptor descriptor, byte[] value, int writeType) {
            this.type = type;
            this.characteristic = characteristic;
            this.descriptor = descriptor;
            this.value = value;
            this.writeType = writeType;
        }

        static GattOperation read(BluetoothGattCharacteristic characteristic) {
            return new GattOperation(READ, characteristic, null, null, 0);
        }

        static GattOperation write(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
            return new GattOperation(WRITE, characteristic, null, value, writeType);
        }

        static GattOperation writeDescriptor(BluetoothGattDescriptor descriptor, byte[] value) {
            return new GattOperation(WRITE_DESCRIPTOR, null, descriptor, value, 0);
        }

        @SuppressWarnings("deprecation")
        boolean start(BluetoothGatt gatt) {
            switch (type) {
                case READ:
                    return gatt.readCharacteristic(characteristic);
                case WRITE:
                    characteristic.setWriteType(writeType);
                    characteristic.setValue(value);
                    return gatt.writeCharacteristic(characteristic);
                default:
                    descriptor.setValue(value);
                    return gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public String toString() {
            switch (type) {
                case READ:
                    return "read " + characteristic.getUuid();
                case WRITE:
                    return "write " + characteristic.getUuid();
                default:
                    return "descriptor write " + descriptor.getUuid();
            }
        }
    }

    // ---------------------------------------------------------------- GATT callbacks

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "Connected to GATT server, status " + status);
                if (mOnConnectListener != null) {
                    mOnConnectListener.onConnect(gatt);
                }
                if (!gatt.discoverServices()) {
                    Log.w(TAG, "service discovery could not be started");
                    gatt.disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server, status " + status);
                clearQueue();
                if (mOnDisconnectListener != null) {
                    mOnDisconnectListener.onDisconnect(gatt, status);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (mOnServiceDiscoverListener != null) {
                    mOnServiceDiscoverListener.onServiceDiscover(gatt);
                }
            } else {
                // Without services no command can be sent; dropping the link lets the disconnect
                // listener report and clean up.
                Log.w(TAG, "onServicesDiscovered received: " + status);
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                if (mOnDataAvailableListener != null) {
                    mOnDataAvailableListener.onCharacteristicRead(gatt, characteristic, status);
                }
            } finally {
                operationDone();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            try {
                if (mOnDataAvailableListener != null) {
                    mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic, status);
                }
            } finally {
                operationDone();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            try {
                if (mOnDataAvailableListener != null) {
                    mOnDataAvailableListener.onDescriptorWrite(gatt, descriptor, status);
                }
            } finally {
                operationDone();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (mOnDataAvailableListener != null) {
                mOnDataAvailableListener.onCharacteristicWrite(gatt, characteristic);
            }
        }
    };
}
