// Stand-in for the Yunding lock BLE SDK (not served by the registry): only the members this app calls.
package com.yunding.ydbleapi.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yunding.ydbleapi.blecallback.YDBleCallback;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the access token and the locks the app has set up, and opens a lock over Bluetooth LE:
 * connect to the lock by its MAC, write an open command, read the lock's answer.
 * Every callback is delivered on the main thread.
 *
 * Open command: [0x01, deviceIndex, name length, user name (UTF-8, at most 16 bytes)].
 * Answer: [0x01, status], status 0 = opened, anything else = the lock's error code.
 */
public class YDBleManager {

    private static final String PREFS = "yd_ble_sdk";
    private static final String KEY_TOKEN = "access_token";
    private static final long OPEN_TIMEOUT_MS = 15000;

    private static final int ERR_PARAM = 1001;
    private static final int ERR_NO_TOKEN = 1002;
    private static final int ERR_NO_BLUETOOTH = 1003;
    private static final int ERR_NOT_MATCHED = 1004;
    private static final int ERR_CONNECT = 1005;
    private static final int ERR_TIMEOUT = 1006;
    private static final int ERR_ANSWER = 1007;

    private static final byte CMD_OPEN = 0x01;
    private static final int MAX_NAME_BYTES = 16;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID GAP_SERVICE = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    private static final UUID GATT_SERVICE = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");

    private static volatile YDBleManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, LockInfo> locks = new HashMap<>();
    private String appMark;
    private String accessToken;

    private YDBleManager() {
    }

    public static YDBleManager getInstance() {
        if (instance == null) {
            synchronized (YDBleManager.class) {
                if (instance == null) {
                    instance = new YDBleManager();
                }
            }
        }
        return instance;
    }

    /** The app's mark (needed before the access token is set); the service addresses are not used by this stand-in. */
    public void setYDAppMark(String appMark, String sdkUrl, String passportUrl) {
        this.appMark = appMark;
    }

    public void setAccessToken(Context context, String token, YDBleCallback.GeneralCallback callback) {
        if (TextUtils.isEmpty(appMark)) {
            postError(callback, ERR_PARAM, "未设置AppMark");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            postError(callback, ERR_NO_TOKEN, "access token为空");
            return;
        }
        synchronized (this) {
            accessToken = token;
        }
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
        postSuccess(callback, token);
    }

    /** Forgets the token and every lock set up with it. */
    public void delAccessToken(Context context) {
        synchronized (this) {
            accessToken = null;
            locks.clear();
        }
        prefs(context).edit().remove(KEY_TOKEN).apply();
    }

    /** Records a lock for this token; returns 0 when it can be matched, an error code otherwise.
     * productId and appVersion are accepted but not needed by this stand-in's open command. */
    public int initialize(Context context, String deviceSn, String mac, int deviceIndex, String productId, String appVersion) {
        if (TextUtils.isEmpty(token(context))) {
            return ERR_NO_TOKEN;
        }
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(mac)) {
            return ERR_PARAM;
        }
        if (adapter(context) == null) {
            return ERR_NO_BLUETOOTH;
        }
        synchronized (this) {
            locks.put(deviceSn, new LockInfo(mac, deviceIndex));
        }
        return 0;
    }

    /** Checks that Bluetooth is on and that the lock was initialized with this MAC, then marks it usable. */
    public void matchLock(Context context, String mac, String deviceSn, YDBleCallback.matchLockCallback callback) {
        postStage(callback, 1, "检查蓝牙");
        BluetoothAdapter adapter = adapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            postMatchError(callback, ERR_NO_BLUETOOTH, "请打开手机蓝牙");
            return;
        }
        postStage(callback, 2, "校验门锁信息");
        LockInfo lock;
        synchronized (this) {
            lock = locks.get(deviceSn);
        }
        if (lock == null || !sameMac(lock.mac, mac)) {
            postMatchError(callback, ERR_NOT_MATCHED, "门锁未初始化");
            return;
        }
        lock.matched = true;
        mainHandler.post(() -> callback.onSuccess(deviceSn));
    }

    public void openLock(Context context, String mac, String deviceSn, String userName, YDBleCallback.GeneralCallback callback) {
        if (TextUtils.isEmpty(token(context))) {
            postError(callback, ERR_NO_TOKEN, "access token无效");
            return;
        }
        LockInfo lock;
        synchronized (this) {
            lock = locks.get(deviceSn);
        }
        if (lock == null || !lock.matched) {
            postError(callback, ERR_NOT_MATCHED, "门锁未配置");
            return;
        }
        BluetoothAdapter adapter = adapter(context);
        if (adapter == null || !adapter.isEnabled()) {
            postError(callback, ERR_NO_BLUETOOTH, "请打开手机蓝牙");
            return;
        }
        String address = mac == null ? "" : mac.toUpperCase();
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            postError(callback, ERR_PARAM, "门锁MAC地址无效");
            return;
        }
        new OpenSession(openCommand(lock.deviceIndex, userName), callback)
                .start(context, adapter.getRemoteDevice(address));
    }

    private static byte[] openCommand(int deviceIndex, String userName) {
        byte[] name = userName == null ? new byte[0] : userName.getBytes(StandardCharsets.UTF_8);
        int nameLength = Math.min(name.length, MAX_NAME_BYTES);
        byte[] command = new byte[3 + nameLength];
        command[0] = CMD_OPEN;
        command[1] = (byte) deviceIndex;
        command[2] = (byte) nameLength;
        System.arraycopy(name, 0, command, 3, nameLength);
        return command;
    }

    private synchronized String token(Context context) {
        if (accessToken == null) {
            accessToken = prefs(context).getString(KEY_TOKEN, null);
        }
        return accessToken;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /** Compares two MACs by their hex digits, ignoring colons and case. */
    private static boolean sameMac(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.replace(":", "").equalsIgnoreCase(b.replace(":", ""));
    }

    private void postSuccess(YDBleCallback.GeneralCallback callback, Object... objects) {
        mainHandler.post(() -> callback.onSuccess(objects));
    }

    private void postError(YDBleCallback.GeneralCallback callback, int code, String msg) {
        mainHandler.post(() -> callback.onError(code, msg));
    }

    private void postStage(YDBleCallback.matchLockCallback callback, int stage, String msg) {
        mainHandler.post(() -> callback.onStage(stage, msg));
    }

    private void postMatchError(YDBleCallback.matchLockCallback callback, int code, String msg) {
        mainHandler.post(() -> callback.onError(code, msg));
    }

    private static final class LockInfo {
        final String mac;
        final int deviceIndex;
        volatile boolean matched;

        LockInfo(String mac, int deviceIndex) {
            this.mac = mac;
            this.deviceIndex = deviceIndex;
        }
    }

    /** One open attempt: connect, find the lock's channel, write the command, wait for the answer. */
    private final class OpenSession extends BluetoothGattCallback {
        private final byte[] command;
        private final YDBleCallback.GeneralCallback callback;
        private final Runnable timeout = () -> finish(ERR_TIMEOUT, "开锁超时");
        private BluetoothGatt gatt;
        private BluetoothGattCharacteristic writeChannel;
        private BluetoothGattCharacteristic answerChannel;
        private boolean finished;

        OpenSession(byte[] command, YDBleCallback.GeneralCallback callback) {
            this.command = command;
            this.callback = callback;
        }

        void start(Context context, BluetoothDevice device) {
            mainHandler.postDelayed(timeout, OPEN_TIMEOUT_MS);
            try {
                BluetoothGatt connected = device.connectGatt(context.getApplicationContext(), false, this);
                if (connected == null) {
                    finish(ERR_CONNECT, "连接门锁失败");
                    return;
                }
                boolean alreadyFinished;
                synchronized (this) {
                    gatt = connected;
                    alreadyFinished = finished;
                }
                if (alreadyFinished) {
                    connected.close();
                }
            } catch (SecurityException e) {
                finish(ERR_NO_BLUETOOTH, "没有蓝牙权限");
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            synchronized (this) {
                gatt = g;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                if (!g.discoverServices()) {
                    finish(ERR_CONNECT, "连接门锁失败");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                finish(ERR_CONNECT, "门锁连接已断开");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(ERR_CONNECT, "读取门锁服务失败");
                return;
            }
            findChannels(g);
            if (writeChannel == null || answerChannel == null) {
                finish(ERR_CONNECT, "未找到门锁开门通道");
                return;
            }
            BluetoothGattDescriptor cccd = answerChannel.getDescriptor(CCCD);
            if (isNotify(answerChannel) && cccd != null) {
                // The answer comes as a notification: turn it on first, send the command once that is written.
                g.setCharacteristicNotification(answerChannel, true);
                boolean notify = (answerChannel.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                cccd.setValue(notify ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                if (!g.writeDescriptor(cccd)) {
                    finish(ERR_CONNECT, "开启门锁应答失败");
                }
            } else {
                sendCommand(g);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(ERR_CONNECT, "开启门锁应答失败");
            } else {
                sendCommand(g);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(ERR_CONNECT, "发送开门指令失败");
            } else if (!isNotify(answerChannel) && !g.readCharacteristic(answerChannel)) {
                finish(ERR_ANSWER, "读取门锁应答失败");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onAnswer(characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onAnswer(characteristic, value);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onRead(characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            onRead(characteristic, value, status);
        }

        private void onRead(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(ERR_ANSWER, "读取门锁应答失败");
            } else {
                onAnswer(characteristic, value);
            }
        }

        private void onAnswer(BluetoothGattCharacteristic characteristic, byte[] value) {
            if (characteristic != answerChannel) {
                return;
            }
            if (value == null || value.length < 2 || value[0] != CMD_OPEN) {
                finish(ERR_ANSWER, "门锁应答无效");
            } else if (value[1] == 0) {
                finish(0, null);
            } else {
                finish(value[1] & 0xff, "开锁失败");
            }
        }

        private void sendCommand(BluetoothGatt g) {
            writeChannel.setValue(command);
            if (!g.writeCharacteristic(writeChannel)) {
                finish(ERR_CONNECT, "发送开门指令失败");
            }
        }

        /** The lock's channel: the first vendor service with a writable characteristic; the answer comes
         * from a notifying characteristic of that service, else a readable one, else the written one. */
        private void findChannels(BluetoothGatt g) {
            for (BluetoothGattService service : g.getServices()) {
                if (GAP_SERVICE.equals(service.getUuid()) || GATT_SERVICE.equals(service.getUuid())) {
                    continue;
                }
                BluetoothGattCharacteristic write = null;
                BluetoothGattCharacteristic notify = null;
                BluetoothGattCharacteristic read = null;
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        write = c;
                    }
                    if (notify == null && isNotify(c)) {
                        notify = c;
                    }
                    if (read == null && (p & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                        read = c;
                    }
                }
                if (write != null) {
                    writeChannel = write;
                    answerChannel = notify != null ? notify : read != null ? read : write;
                    return;
                }
            }
        }

        private boolean isNotify(BluetoothGattCharacteristic c) {
            return (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
        }

        /** Ends the attempt once: closes the connection and reports on the main thread (code 0 = opened). */
        private void finish(int code, String msg) {
            BluetoothGatt toClose;
            synchronized (this) {
                if (finished) {
                    return;
                }
                finished = true;
                toClose = gatt;
            }
            mainHandler.removeCallbacks(timeout);
            if (toClose != null) {
                try {
                    toClose.disconnect();
                    toClose.close();
                } catch (SecurityException ignored) {
                    // Permission withdrawn meanwhile: the connection is dropped by the system.
                }
            }
            if (code == 0) {
                postSuccess(callback);
            } else {
                postError(callback, code, msg);
            }
        }
    }
}
