// Stand-in for FastBle, relocated as com.ixrirex.fastble (not served by the registry): only the members this app calls.
package com.ixrirex.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixrirex.fastble.callback.BleGattCallback;
import com.ixrirex.fastble.callback.BleNotifyCallback;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.callback.BleWriteCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.fastble.exception.TimeoutException;
import com.ixrirex.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A small BLE central over the platform API: LE scan, GATT connect with service discovery, notifications and
 * writes split into 20-byte packets. Per connection, GATT operations (descriptor and characteristic writes) run one
 * at a time through a queue, as Android requires. All callbacks are delivered on the main thread; the platform's
 * GATT callbacks are always posted there, never handled inside the call that caused them.
 */
public class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Payload of one write without a negotiated MTU (23 - 3). */
    private static final int PACKET_SIZE = 20;
    /** A queued GATT operation that gets no callback within this time fails and the queue moves on. */
    private static final long OPERATION_TIME_OUT = 5000;

    private static volatile BleManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();
    private ScanSession scanSession;

    private long connectOverTime = 10000;
    private int reConnectCount = 0;
    private long reConnectInterval = 5000;

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    private BleManager() {
    }

    public void init(Application app) {
        if (app == null) {
            return;
        }
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager != null ? manager.getAdapter() : null;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config != null ? config : new BleScanRuleConfig();
    }

    public boolean isSupportBle() {
        return context != null && bluetoothAdapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            return;
        }
        try {
            bluetoothAdapter.enable();
        } catch (SecurityException e) {
            Log.w(TAG, "enable bluetooth refused", e);
        }
    }

    /** Sets the time a connection attempt may take before it counts as failed (milliseconds). */
    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Failed connection attempts are retried count more times, interval milliseconds apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    // ---------------------------------------------------------------- scan

    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> {
            BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
            if (scanner == null || scanSession != null) {
                callback.onScanStarted(false);
                return;
            }
            ScanSession session = new ScanSession(scanner, callback);
            try {
                scanner.startScan(session);
            } catch (SecurityException | IllegalStateException e) {
                Log.w(TAG, "start scan failed", e);
                callback.onScanStarted(false);
                return;
            }
            scanSession = session;
            callback.onScanStarted(true);
            // Of the scan rule, this stub uses only the timeout. FastBle also filters scan results
            // by the names, MACs and service UUIDs set in the rule, and can connect automatically,
            // but every device found here is reported.
            long timeOut = scanRuleConfig.getScanTimeOut();
            if (timeOut > 0) {
                mainHandler.postDelayed(session.timeOut, timeOut);
            }
        });
    }

    /** Stops the running scan; its onScanFinished follows (posted, so it never runs inside this call). */
    public void cancelScan() {
        runOnMain(() -> {
            if (scanSession != null) {
                scanSession.finish();
            }
        });
    }

    private final class ScanSession extends ScanCallback {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final Map<String, BleDevice> found = new LinkedHashMap<>();
        final Runnable timeOut = this::finish;

        ScanSession(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            runOnMain(() -> onResult(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            runOnMain(() -> {
                for (ScanResult result : results) {
                    onResult(result);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "scan failed " + errorCode);
            runOnMain(this::finish);
        }

        private void onResult(ScanResult result) {
            if (scanSession != this || result == null || result.getDevice() == null) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            if (found.containsKey(device.getAddress())) {
                return;
            }
            BleDevice bleDevice = new BleDevice(device, deviceName(result));
            found.put(device.getAddress(), bleDevice);
            callback.onScanning(bleDevice);
        }

        void finish() {
            if (scanSession != this) {
                return;
            }
            scanSession = null;
            mainHandler.removeCallbacks(timeOut);
            try {
                scanner.stopScan(this);
            } catch (SecurityException | IllegalStateException e) {
                Log.w(TAG, "stop scan failed", e);
            }
            final List<BleDevice> list = new ArrayList<>(found.values());
            mainHandler.post(() -> callback.onScanFinished(list));
        }
    }

    private static String deviceName(ScanResult result) {
        if (result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null) {
            return result.getScanRecord().getDeviceName();
        }
        try {
            return result.getDevice().getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- connection

    public void connect(final String mac, final BleGattCallback callback) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> {
            if (!isBlueEnable()) {
                callback.onConnectFail(new BleDevice(mac), new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
                return;
            }
            if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                callback.onConnectFail(new BleDevice(mac), new BleException(BleException.ERROR_CODE_OTHER, "invalid mac " + mac));
                return;
            }
            Connection existing = connections.get(mac);
            if (existing != null && existing.connected) {
                existing.callback = callback;
                callback.onConnectSuccess(existing.bleDevice, existing.gatt, BluetoothGatt.GATT_SUCCESS);
                return;
            }
            if (existing != null) {
                existing.close();
                connections.remove(mac);
            }
            Connection connection = new Connection(new BleDevice(bluetoothAdapter.getRemoteDevice(mac), null), callback);
            connections.put(mac, connection);
            callback.onStartConnect();
            connection.attempt();
        });
    }

    public boolean isConnected(String mac) {
        if (mac == null) {
            return false;
        }
        Connection connection = connections.get(mac);
        return connection != null && connection.connected;
    }

    /** Closes every link; each connected one reports onDisConnected(true, …), one still connecting onConnectFail. */
    public void disconnectAllDevice() {
        runOnMain(() -> {
            List<Connection> all = new ArrayList<>(connections.values());
            connections.clear();
            for (Connection connection : all) {
                final boolean wasConnected = connection.connected;
                final BluetoothGatt gatt = connection.gatt;
                connection.close();
                final BleGattCallback callback = connection.callback;
                final BleDevice device = connection.bleDevice;
                if (wasConnected) {
                    mainHandler.post(() -> callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS));
                } else {
                    mainHandler.post(() -> callback.onConnectFail(device,
                            new BleException(BleException.ERROR_CODE_OTHER, "connection cancelled")));
                }
            }
        });
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        Connection connection = connectionOf(bleDevice);
        if (connection == null || connection.gatt == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(connection.gatt.getServices());
    }

    public void notify(final BleDevice bleDevice, final String serviceUUID, final String characteristicUUID,
                       final BleNotifyCallback callback) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> {
            Connection connection = connectionOf(bleDevice);
            BluetoothGattCharacteristic characteristic = connection == null ? null
                    : connection.characteristic(serviceUUID, characteristicUUID);
            if (characteristic == null) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        connection == null ? "device not connected" : "characteristic not found " + characteristicUUID));
                return;
            }
            connection.enableNotify(characteristic, callback);
        });
    }

    public void write(final BleDevice bleDevice, final String serviceUUID, final String characteristicUUID,
                      final byte[] data, final BleWriteCallback callback) {
        runOnMain(() -> {
            Connection connection = connectionOf(bleDevice);
            BluetoothGattCharacteristic characteristic = connection == null ? null
                    : connection.characteristic(serviceUUID, characteristicUUID);
            if (data == null || data.length == 0 || characteristic == null) {
                if (callback != null) {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                            data == null || data.length == 0 ? "no data to write"
                                    : connection == null ? "device not connected"
                                    : "characteristic not found " + characteristicUUID));
                }
                return;
            }
            connection.write(characteristic, data, callback);
        });
    }

    private Connection connectionOf(BleDevice bleDevice) {
        if (bleDevice == null || bleDevice.getMac() == null) {
            return null;
        }
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected ? connection : null;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // ---------------------------------------------------------------- one link

    /** One queued GATT request; execute returns false when Android refused to start it. */
    private abstract static class GattOperation {
        abstract boolean execute(BluetoothGatt gatt);

        abstract void done(int status);

        abstract void fail(BleException exception);

        /** True when the operation is no longer wanted (an earlier piece of the same write failed). */
        boolean skip() {
            return false;
        }
    }

    private final class Connection extends BluetoothGattCallback {
        final BleDevice bleDevice;
        BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean closed;
        int retriesLeft = reConnectCount;

        final ArrayDeque<GattOperation> queue = new ArrayDeque<>();
        GattOperation current;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();

        final Runnable connectTimeOut = () -> attemptFailed(new TimeoutException("connect time out"));
        final Runnable retry = this::attempt;
        final Runnable operationTimeOut = () -> operationDone(null);

        Connection(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void attempt() {
            if (closed) {
                return;
            }
            BluetoothDevice device = bleDevice.getDevice();
            try {
                gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE)
                        : device.connectGatt(context, false, this);
            } catch (SecurityException e) {
                gatt = null;
                Log.w(TAG, "connectGatt refused", e);
            }
            if (gatt == null) {
                attemptFailed(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
                return;
            }
            if (connectOverTime > 0) {
                mainHandler.postDelayed(connectTimeOut, connectOverTime);
            }
        }

        void attemptFailed(BleException exception) {
            mainHandler.removeCallbacks(connectTimeOut);
            closeGatt();
            if (closed) {
                return;
            }
            if (retriesLeft > 0) {
                retriesLeft--;
                mainHandler.postDelayed(retry, reConnectInterval);
                return;
            }
            closed = true;
            connections.remove(bleDevice.getMac());
            callback.onConnectFail(bleDevice, exception);
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            mainHandler.post(() -> {
                if (g != gatt || closed) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!connected && !discoverServices(g)) {
                        attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "discover services failed"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        connections.remove(bleDevice.getMac());
                        close();
                        callback.onDisConnected(false, bleDevice, g, status);
                    } else {
                        attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        private boolean discoverServices(BluetoothGatt g) {
            try {
                return g.discoverServices();
            } catch (SecurityException e) {
                return false;
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            mainHandler.post(() -> {
                if (g != gatt || closed || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mainHandler.removeCallbacks(connectTimeOut);
                    connected = true;
                    callback.onConnectSuccess(bleDevice, g, status);
                } else {
                    attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "discover services status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            mainHandler.post(() -> {
                if (g == gatt) {
                    operationDone(status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(() -> {
                if (g == gatt) {
                    operationDone(status);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            dispatchChanged(g, characteristic, value == null ? null : value.clone());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            dispatchChanged(g, characteristic, value == null ? null : value.clone());
        }

        private void dispatchChanged(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final byte[] value) {
            if (value == null) {
                return;
            }
            mainHandler.post(() -> {
                if (g != gatt || closed) {
                    return;
                }
                BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            });
        }

        BluetoothGattCharacteristic characteristic(String serviceUUID, String characteristicUUID) {
            if (gatt == null || serviceUUID == null || characteristicUUID == null) {
                return null;
            }
            try {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
                return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        @SuppressWarnings("deprecation")
        void enableNotify(final BluetoothGattCharacteristic characteristic, final BleNotifyCallback notifyCallback) {
            boolean set;
            try {
                set = gatt.setCharacteristicNotification(characteristic, true);
            } catch (SecurityException e) {
                set = false;
            }
            if (!set) {
                notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "setCharacteristicNotification failed"));
                return;
            }
            notifyCallbacks.put(characteristic.getUuid(), notifyCallback);
            final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            // A characteristic without the client configuration descriptor counts as a success in
            // this stub. FastBle reports onNotifyFailure ("descriptor equals null") in that case.
            if (descriptor == null) {
                notifyCallback.onNotifySuccess();
                return;
            }
            // This stub enables indications when the characteristic lacks the notify property.
            // FastBle's notify always writes the notification value, and indications need its
            // separate indicate call.
            final byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            enqueue(new GattOperation() {
                @Override
                boolean execute(BluetoothGatt g) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        return g.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
                    }
                    descriptor.setValue(value);
                    return g.writeDescriptor(descriptor);
                }

                @Override
                void done(int status) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        fail(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                    }
                }

                @Override
                void fail(BleException exception) {
                    notifyCallbacks.remove(characteristic.getUuid());
                    notifyCallback.onNotifyFailure(exception);
                }
            });
        }

        void write(final BluetoothGattCharacteristic characteristic, byte[] data, final BleWriteCallback writeCallback) {
            final int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
            final int writeType = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                    ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            final boolean[] failed = {false};
            for (int i = 0; i < total; i++) {
                final int current = i + 1;
                final byte[] piece = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
                enqueue(new GattOperation() {
                    @Override
                    @SuppressWarnings("deprecation")
                    boolean execute(BluetoothGatt g) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            return g.writeCharacteristic(characteristic, piece, writeType) == BluetoothStatusCodes.SUCCESS;
                        }
                        characteristic.setWriteType(writeType);
                        characteristic.setValue(piece);
                        return g.writeCharacteristic(characteristic);
                    }

                    @Override
                    void done(int status) {
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            if (writeCallback != null) {
                                writeCallback.onWriteSuccess(current, total, piece);
                            }
                        } else {
                            fail(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                        }
                    }

                    @Override
                    void fail(BleException exception) {
                        if (failed[0]) {
                            return;
                        }
                        failed[0] = true;
                        if (writeCallback != null) {
                            writeCallback.onWriteFailure(exception);
                        }
                    }

                    @Override
                    boolean skip() {
                        return failed[0];
                    }
                });
            }
        }

        private void enqueue(GattOperation operation) {
            queue.add(operation);
            next();
        }

        private void next() {
            while (current == null && !queue.isEmpty() && !closed) {
                GattOperation operation = queue.poll();
                if (operation.skip()) {
                    continue;
                }
                current = operation;
                boolean started;
                try {
                    started = operation.execute(gatt);
                } catch (SecurityException e) {
                    started = false;
                }
                if (!started) {
                    current = null;
                    operation.fail(new BleException(BleException.ERROR_CODE_GATT, "gatt operation refused"));
                    continue;
                }
                mainHandler.postDelayed(operationTimeOut, OPERATION_TIME_OUT);
            }
        }

        /** status null means the operation timed out. */
        private void operationDone(Integer status) {
            mainHandler.removeCallbacks(operationTimeOut);
            GattOperation operation = current;
            current = null;
            if (operation != null) {
                if (status == null) {
                    operation.fail(new TimeoutException("gatt operation time out"));
                } else {
                    operation.done(status);
                }
            }
            next();
        }

        void close() {
            closed = true;
            mainHandler.removeCallbacks(connectTimeOut);
            mainHandler.removeCallbacks(retry);
            mainHandler.removeCallbacks(operationTimeOut);
            BleException exception = new BleException(BleException.ERROR_CODE_OTHER, "disconnected");
            GattOperation operation = current;
            current = null;
            if (operation != null) {
                operation.fail(exception);
            }
            while (!queue.isEmpty()) {
                queue.poll().fail(exception);
            }
            closeGatt();
        }

        private void closeGatt() {
            if (gatt == null) {
                return;
            }
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException e) {
                Log.w(TAG, "close gatt refused", e);
            }
            if (!connected) {
                gatt = null;
            }
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "Connection{%s, connected=%b}", bleDevice.getMac(), connected);
        }
    }
}
