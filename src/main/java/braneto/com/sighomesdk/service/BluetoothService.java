/*
 * Runs Bluetooth LE commands against door locks and related devices as a sticky Android service,
 * and opens nearby locks on its own while idle. Callers start the service with an Intent whose
 * "cmdid" extra selects a command. onStartCommand builds a CmdInterface action into mAction, or
 * into the single held slot mHandAction when one is already running, and then either connects
 * straight to a MAC or scans for a serial number or name. The BluetoothLeClass callbacks then take
 * over in order: connect, service discovery, connectService choosing characteristics by device
 * model, optional reads, handCmdMessage, and the action's executeAction, with write and notify
 * callbacks handing replies back to the action. On disconnect the running action is dropped, the
 * held one is promoted, and scanning restarts. Main-thread handlers, BLE callbacks and a
 * one-thread executor all read and write the shared fields mAction, mConnectingDevice, mNeedMac
 * and isOpen.
 */
package braneto.com.sighomesdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import braneto.com.sighomesdk.R;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.cmd.CmdInterface;
import braneto.com.sighomesdk.service.cmd.DFUStatusAction;
import braneto.com.sighomesdk.service.cmd.DeviceInitAction;
import braneto.com.sighomesdk.service.cmd.GetMacAction;
import braneto.com.sighomesdk.service.cmd.MasterOTAAction;
import braneto.com.sighomesdk.service.cmd.OTAUpdateAction;
import braneto.com.sighomesdk.service.cmd.OpenAction;
import braneto.com.sighomesdk.service.cmd.PersonCodeKeyAddAction;
import braneto.com.sighomesdk.service.cmd.PersonDeleteAction;
import braneto.com.sighomesdk.service.cmd.PersonFingerSetAction;
import braneto.com.sighomesdk.service.cmd.PersonICSetAction;
import braneto.com.sighomesdk.service.cmd.PersonOpenModeSetAction;
import braneto.com.sighomesdk.service.cmd.PersonTimeSetAction;
import braneto.com.sighomesdk.service.cmd.ReadMasterVersion;
import braneto.com.sighomesdk.service.cmd.ReadOpenRecordAction;
import braneto.com.sighomesdk.service.cmd.ReadVersionAction;
import braneto.com.sighomesdk.service.cmd.ResetLockAction;
import braneto.com.sighomesdk.service.cmd.SavingModeAction;
import braneto.com.sighomesdk.service.cmd.SetAesAction;
import braneto.com.sighomesdk.service.cmd.SetCodeKeyAction;
import braneto.com.sighomesdk.service.cmd.SetFingerWithDataAction;
import braneto.com.sighomesdk.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetOpenTimeAction;
import braneto.com.sighomesdk.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNewBlueIdAction;
import braneto.com.sighomesdk.service.cmd.SetTimeCodeKeyAction;
import braneto.com.sighomesdk.service.cmd.WarningSetAction;
import braneto.com.sighomesdk.service.cmd.X4ModifyTimeAction;

public class BluetoothService extends Service {

    private static final String TAG = "BluetoothService";
    private final int PID = android.os.Process.myPid();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set to false in onCreate when the system has no Bluetooth adapter, and to true otherwise.
     */
    public static boolean isBlueEnabled;
    private BluetoothLeClass mBLE;
    /**
     * Scan target while a command searches for its device: handlerBluetoothDevice compares it with
     * each result's address or name, ignoring case. When it is null or empty, scan results go to
     * the automatic-open path instead.
     */
    private String mNeedMac = "";
    private String mSnNum = "";
    /**
     * 添加开门任务的队列
     */
    private ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1,
            5, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Primary GATT service of older-model locks; connectService tries SERVICE_FIRST_UUID when this
     * one is absent and disconnects when neither is found.
     */
    public static final String SERVICE_UUID = "00005a2d-0000-1000-8000-00805f9b34fb";

    public final static String SERVICE_FIRST_UUID = "d44bc439-abfd-45a2-b575-925416129900";
    /**
     * Main command characteristic (mBleCatCha); every older-model action is executed against it,
     * and its write callback carries the result status.
     */
    public final static String UUID_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129901";
    /**
     * 获取版本号
     */
    public final static String UUID_VERSION_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129902";
    /**
     * 获取电池电量
     */
    public final static String UUID_ELECTRICITY_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129903";
    /**
     * 获取AESKEY
     */
    public final static String UUID_GET_AES_KEY_DATA = "d44bc439-abfd-45a2-b575-925416129904";
    /**
     * 开门记录上传
     */
    public final static String UUID_GET_OPEN_RECORD_DATA = "d44bc439-abfd-45a2-b575-925416129905";

    /**
     * 获取主控版本
     */
    public final static String UUID_MASTER_VERSION = "d44bc439-abfd-45a2-b575-925416129907";

    /**
     * Characteristic written without a response, set up only for MasterOTAAction;
     * onCharacteristicWrite returns early for it, so writes here never deliver a result.
     */
    private static final String UUID_NO_RESPONSE_WRITE = "d44bc439-abfd-45a2-b575-925416129906";

    /**
     * Reassigned on every connection by connectService, so it always refers to the service of the
     * device connected most recently.
     */
    private BluetoothGattService mBleGatservice;
    private BluetoothGattCharacteristic mBleCatCha; // main 读写
    private BluetoothGattCharacteristic mVersionBleCatCha;  // vermain 读
    private BluetoothGattCharacteristic mElecBleCatCha; // elecmain 读
    private BluetoothGattCharacteristic mAESBleCatCha; // AES 读
    private BluetoothGattCharacteristic mRecordBleCatCha; // recordmain 读
    private BluetoothGattCharacteristic mNoResponseBleCatCha; // 不需要应答数据写入 写

    /**
     * Service of new-model devices: characteristic ...0002 carries commands and ...0003 carries
     * notifications that hold replies.
     */
    public static final String NEW_BLE_SERVICE_UUID = "87f00001-725e-482d-89bd-9b34cd3e1f78";
    public static final String NEW_BLE_UUID_KEY_DATA = "87f00002-725e-482d-89bd-9b34cd3e1f78";

    /**
     * 通知 isNotify write descriptor  写
     */
    public static final String NEW_BLE_UUID_NITIFY = "87f00003-725e-482d-89bd-9b34cd3e1f78";
    /**
     * 通知 isNotify write descriptor  写
     */
    private BluetoothGattCharacteristic mNotifyBleCatCha;
    /**
     * Handed to handCmdMessage from onDescriptorWrite once notifications are on, so new-model
     * commands never start before that write completes.
     */
    private BluetoothGattCharacteristic mNewModleBleCatCha; // newmodle 写

    /**
     * Rough progress of the current command, kept in the static mStatus: searching, connecting,
     * discovering services, sending data. It is reset to searching whenever a scan starts.
     */
    public static final int STEP_SEARCHING = 1;
    public static final int STEP_CONNECTING = 2;
    public static final int STEP_DISCORYING = 3;
    public static final int STEP_SENDDATA = 4;
    public static int mStatus = STEP_SEARCHING;
    /**
     * Command bound to the current connection; nearly every callback reads it, and a null value
     * means idle, which is the only state in which the automatic-open path may start.
     */
    private CmdInterface mAction;
    /**
     * Single waiting slot: a command that arrives while mAction is busy goes here. A second busy
     * arrival replaces the first, so at most one command waits.
     */
    private CmdInterface mHandAction;
    /**
     * GATT status of the latest write on older-model devices, later reported through cmdHandler
     * message 0.
     */
    private int currentStatus;
    /**
     * Reset to empty strings by handCmdMessage at the start of each older-model command, then
     * filled by the version and battery reads and passed to result().
     */
    private String currentVer;//蓝牙版本号 如AABBCC
    private String cuurrentElec;//蓝牙电池电量数，如：10
    /**
     * Guards the automatic-open path: it is set when an automatic open starts and cleared by
     * results, disconnects, timeouts and every scan start, so only one automatic open runs at a
     * time.
     */
    private boolean isOpen = false;
    /**
     * Maps a device address to the epoch second of its last connect attempt or disconnect. An
     * automatic open skips that address for 8 seconds: after a disconnect at 1000, a result at
     * 1005 is ignored and one at 1008 is accepted.
     */
    private ConcurrentHashMap<String, Long> mOpenRecordMap = new ConcurrentHashMap<>();
    /**
     * 是否连接成功
     */
    private boolean isconnect = false;

    /**
     * 是否需要读取电量
     */
    private boolean isNeedElec = false;
    /**
     * Counts disconnects, and is used only in the log line of the disconnect listener.
     */
    private int country;

    /**
     * When false, scanLeDevice(true) still resets its state but starts no scan.
     */
    public static boolean isScan = true;
    /**
     * True while a command searches by serial number or name (commands 2, 10 and 14). It lets
     * boardcastStatus report progress and makes a scan timeout switch the service to classic
     * discovery; connectService clears it.
     */
    private boolean isMualSearch = false;
    /**
     * 正在连接的设备
     */
    private DevicesBean mConnectingDevice = null;
    /**
     * The device of the command waiting in mHandAction, which becomes mConnectingDevice when that
     * command is promoted.
     */
    private DevicesBean mHandDevice = null;
    private ConcurrentHashMap<String, BluetoothGatt> mConnectedMap = new ConcurrentHashMap<>();
    /**
     * Classic-discovery results (ACTION_FOUND) go into the same handlerBluetoothDevice as LE scan
     * results, so either scan mode can find the target; time-change broadcasts are received but
     * ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_TIME_CHANGED)) {

            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);// 获取蓝牙设备；
                // A missing RSSI extra defaults to 1, which is positive, so handlerBluetoothDevice
                // drops that result.
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 1);// 取得rssi
                handlerBluetoothDevice(device, rssi);
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

        // Without an adapter the service posts message 101 to the result handler and returns
        // before initService, so mBLE, the receiver and the wake lock are never set up.
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            SIGLockApi.getInstance().mResultHandler.sendEmptyMessage(101);
            isBlueEnabled = false;
            return;
        }
        isBlueEnabled = true;
        // The automatic-open RSSI threshold is read from preferences, falling back to -45 dBm, and
        // replaces the static default below.
        RSSI_VALUE = getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE).getInt("sp_rssi_value", -45);
        initService();
        // Notification channels exist only from API 26, so the foreground notification is posted
        // only on those releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(SIGLockApi.AppType);
        }
    }


    /**
     * Picks the small icon by app type, falling back to ic_launcher for unlisted types, creates
     * the channel and puts the service in the foreground. The notification id is the app type plus
     * 1111, so an app type of 2 gives id 1113.
     */
    private void createNotificationChannel(int appType) {
        Log.e("createNotifChannel", "" + appType);
        int logo = R.drawable.ic_launcher;
        switch (appType) {
            case SIGLockApi.SIGHOME:
                logo = R.drawable.sighome_launcher;
                break;
            case SIGLockApi.BRANETO:
                logo = R.drawable.braneto_launcher;
                break;
            case SIGLockApi.SIGGUANJIA:
                logo = R.drawable.guanjia_launcher;
                break;
            case SIGLockApi.SIGAPARTMENT:
                logo = R.drawable.sigapartment_launcher;
                break;
            case SIGLockApi.SIGSHOOL:
                logo = R.drawable.sigshool_launcher;
                break;
            case SIGLockApi.SIGGUANJIA_NeW_3:
                logo = R.drawable.braneto_launcher;
                break;
            case SIGLockApi.DONGNAN:
                logo = R.drawable.braneto_launcher;
                break;
        }

        NotificationChannel channel = new NotificationChannel(TAG,
                "bluetooth", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
        Notification notification = new NotificationCompat.Builder(this, TAG)
                .setSmallIcon(logo)
                .setContentTitle("蓝牙服务")
                .build();

        // Assigning the flags replaces every flag the builder set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        startForeground(SIGLockApi.AppType + 1111, notification);
    }

    /**
     * Wires the BLE wrapper's callbacks to this service and starts the idle scan loop. It also
     * registers the discovery receiver and holds a partial wake lock for the life of the service.
     * It needs a non-null mBluetoothAdapter, which onCreate checks first.
     */
    public void initService() {
        mBluetoothAdapter.enable();
        mBLE = new BluetoothLeClass(BluetoothService.this);
        // A failed initialize is only logged; the listeners are still registered and scanning
        // still starts.
        if (!mBLE.initialize()) {
            Log.e(TAG, "Unable to initialize Bluetooth");
        }

        mBLE.setOnConnectListener(new BluetoothLeClass.OnConnectListener() {
            @Override
            public void onConnect(BluetoothGatt gatt) {
                // A link alone counts as connected here; services are discovered later, and
                // onServiceDiscover reports the same status again.
                boardcastStatus(SIGLockApi.GATEBAN_STATUS_CONNECTED_DEVICE);
                isconnect = true;
                mStatus = STEP_DISCORYING;
            }
        });
        mBLE.setOnDataAvailableListener(mOnDataAvailable);
        mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
        mBLE.setOnDisconnectListener(new BluetoothLeClass.OnDisconnectListener() {
            @Override
            public void onDisconnect(BluetoothGatt gatt, int status) {
                Log.e("BluetoothService", "链接断开重新启动扫描" + (++country));
                // With status 133, or an action that asks for reconnection, the link is reopened
                // to the same address and mAction is kept, so the command resumes on the new
                // connection. Case 9 calls setNoReconnect before disconnecting to avoid this
                // branch.
                if (mAction != null && (status == 133 || mAction.isReConnect())) {
                    mBLE.close();
                    mBLE.connect(mBLE.getmBluetoothDeviceAddress());
                } else {
                    isconnect = false;
                    // A DFU action ends with any disconnect: the GATT status goes to the result
                    // handler as message 30 and the action is dropped before the checks below.
                    if (mAction instanceof DFUStatusAction) {
                        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(30);
                        msg.obj = status;
                        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
                        mAction = null;
                    }
                    // A pending message 0 means the delayed result has not been delivered yet. It
                    // is cancelled and the action gets status 0 together with the version and
                    // battery values read so far.
                    if (cmdHandler.hasMessages(0)) {
                        cmdHandler.removeMessages(0);
                        if (mAction != null) {
                            mAction.result(0, currentVer, cuurrentElec);
                        }
                    }
                    if (mAction != null && mAction instanceof OTAUpdateAction) {
                        ((OTAUpdateAction) mAction).disconnect();
                        // With the adapter turned off, the OTA action is also told it failed, with
                        // code 3.
                        if (!mBluetoothAdapter.isEnabled()) {
                            ((OTAUpdateAction) mAction).sendFailed(3);
                        }
                    }

                    if (mAction != null && mAction instanceof SetAesAction) {
                        ((SetAesAction) mAction).disconnectedAction();
                    }
                    if (mAction != null && mAction instanceof OpenAction) {
                        ((OpenAction) mAction).disconnectedAction();
                    }
                    if (mAction != null && mAction instanceof ReadOpenRecordAction) {
                        // An open-record read cut off by the disconnect reports -2 with empty
                        // strings.
                        mAction.result(-2, "", "");
                    }

                    // Time-stamping the address starts the 8-second pause before this device can
                    // be opened automatically again.
                    mOpenRecordMap.put(gatt.getDevice().getAddress(), System.currentTimeMillis() / 1000);
                    mBLE.close();
                    // The current action is dropped before any queued one is promoted. A command
                    // that arrived while busy is kept in mHandAction and becomes mAction here.
                    // mHandAction itself is not cleared; its device comes with it.
                    mAction = null;
                    mNeedMac = null;
                    if (mHandAction != null) {
                        mAction = mHandAction;
                        mConnectingDevice = mHandDevice;
                    } else {
                        mNeedMac = null;
                    }
                    // The service then returns to the idle scan; `run` stops any LE scan before
                    // starting a new one.
                    isOpen = false;
                    mHandler.post(run);
                }
            }


        });
        // The first scan starts before the receiver is registered, so classic-discovery results
        // from the first few milliseconds can be missed.
        scanLeDevice(true);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        registerReceiver(receiver, filter);
        pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off, so scans and
        // connections continue; it is released only in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                this.getClass().getCanonicalName());
        wakeLock.acquire();
    }

    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    /**
     * Filled by commands 8 and 24 from the "filename" and "filepath" extras, then handed to the
     * OTA action.
     */
    private String mFileName;
    private String mFilePath;

    /**
     * A null intent means the system restarted the sticky service, and nothing is run. Scanning
     * stops before any command is set up, so scan callbacks cannot race the new target. The
     * running and held actions are saved first, so that after the switch the code can tell which
     * slot this intent filled and attach commandDevice to it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "MyService: onStartCommand()");
        if (intent == null) {
            return START_STICKY;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // With Bluetooth off the command is dropped and message 101 goes to the result
            // handler; the intent is not kept for later.
            SIGLockApi.getInstance().mResultHandler.sendMessage(SIGLockApi.getInstance().mResultHandler.obtainMessage(101));
            return START_STICKY;
        }

        Log.e(TAG, "MyService: onStartCommand()");
        scanLeDevice(false);

        DevicesBean commandDevice = (DevicesBean) intent.getSerializableExtra("extra_gateban");
        CmdInterface runningAction = mAction;
        CmdInterface queuedAction = mHandAction;
        // An idle service takes the command's device at once, because connectService and the write
        // callbacks check mConnectingDevice.isNewBleModle() to choose the new or old protocol.
        if (runningAction == null) {
            mConnectingDevice = commandDevice;
        }

        // A missing "cmdid" gives -1, which only restarts scanning when keys are stored.
        int cmdId = intent.getIntExtra("cmdid", -1);
        switch (cmdId) {
            case 1:
                // 不做处理
                break;
            case 2:
                // Binding a new-model device uses DeviceInitAction. That needs the static
                // SetAesAction.isBind flag, a non-empty "sn" and a product id of the new model;
                // the "time" extra defaults to the current epoch second.
                if (SetAesAction.isBind && !TextUtils.isEmpty(intent.getStringExtra("sn")) && DevicesBean.isNewBleModle(intent.getStringExtra("productid"))) {
                    String authcode = intent.getStringExtra("key");
                    String aeskey = intent.getStringExtra("aeskey");
                    int time = intent.getIntExtra("time", (int) (System.currentTimeMillis() / 1000));
                    if (mAction != null) {
                        mHandAction = new DeviceInitAction(authcode, aeskey, time);
                    } else {
                        mAction = new DeviceInitAction(authcode, aeskey, time);
                    }
                } else {
                    String authcode = intent.getStringExtra("key");
                    String aeskey = intent.getStringExtra("aeskey");
                    String productid = intent.getStringExtra("productid");
                    // Without a passed device, one is built from the product id, MAC and serial
                    // extras. The old-protocol checks therefore still see a device, and
                    // isNewBleModle() decides from the product id.
                    if (commandDevice == null) {
                        commandDevice = new DevicesBean();
                        commandDevice.setProductid(productid);
                        commandDevice.setMac(intent.getStringExtra("mac"));
                        commandDevice.setDeviceid(intent.getStringExtra("sn"));
                        if (runningAction == null) {
                            mConnectingDevice = commandDevice;
                        }
                    }
                    if (mAction != null) {
                        mHandAction = new SetAesAction(aeskey, authcode);
                    } else {
                        mAction = new SetAesAction(aeskey, authcode);
                    }
                }
                // A MAC connects at once, a serial number starts a scan by name, and with neither
                // the command just queued is withdrawn.
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    // mNeedMac holds the MAC only during the call and is then cleared. Scan
                    // results are therefore not matched against it, and the direct connect is the
                    // only path to the device.
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else if (!TextUtils.isEmpty(intent.getStringExtra("sn"))) {
                    Log.e(TAG, "配置门锁");
                    mStatus = STEP_SEARCHING;
                    mNeedMac = intent.getStringExtra("sn");
                    isMualSearch = true;
                    scanLeDevice(true);
                } else {
                    // Rollback when no target was given: if the held slot is set, this intent
                    // filled it, so it is emptied. Otherwise the command was put in mAction and is
                    // removed. Every later command uses the same pattern.
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 3:
                // Opening a door: the "key" extra must carry a KeyListBean, because its BLE key is
                // read without a null check.
                mStatus = STEP_CONNECTING;
                KeyListBean keyInfo = (KeyListBean) intent.getSerializableExtra("key");
                String sn = intent.getStringExtra("deviceid");
                String name = intent.getStringExtra("name");
                // A battery read is requested only for a known device that is not a gate
                // controller; handCmdMessage and onCharacteristicRead then read version, then
                // battery, then send the command.
                if (mConnectingDevice != null) {
                    if (mConnectingDevice.isGateban()) {
                        isNeedElec = false;
                    } else {
                        isNeedElec = true;
                    }
                } else {
                    isNeedElec = false;
                }
                if (mAction != null) {
                    mHandAction = new OpenAction(intent.getStringExtra("mac"), keyInfo.getKeys().getBle_key(),
                            name, sn, keyInfo, false);
                } else {
                    mAction = new OpenAction(intent.getStringExtra("mac"), keyInfo.getKeys().getBle_key(),
                            name, sn, keyInfo, false);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    mNeedMac = intent.getStringExtra("mac");
                    Log.e("SDK", "开门" + mNeedMac);
                    connectDevice(mNeedMac);
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case -1:
                // With stored keys the service goes back to scanning for automatic opens; with
                // none it stays silent until the next command.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }
                break;
            case 9:
                // Cancel: setNoReconnect comes first, so the disconnect listener does not
                // reconnect.
                if (mAction != null) {
                    mAction.setNoReconnect();
                    // Matching the connected device by address or name disconnects it. A record
                    // read reports -2 at once, and the listener then promotes any held command.
                    // With no match the running command, the held command and the scan target are
                    // all cleared, and nothing is disconnected.
                    if (intent.getStringExtra("mac") != null && mBLE.getmBluetoothGatt() != null &&
                            (mBLE.getmBluetoothGatt().getDevice().getAddress().equalsIgnoreCase(intent.getStringExtra("mac"))||
                            intent.getStringExtra("mac").equalsIgnoreCase(mBLE.getmBluetoothGatt().getDevice().getName()))) {
                        if (mAction instanceof ReadOpenRecordAction) {
                            mAction.result(-2, "", "");
                        }
                        mAction = null;
                        mBLE.disconnect();
                    } else {
                        mAction = null;
                        mHandAction = null;
                        mNeedMac = null;
                    }
                }
                // Whatever happened above, scanning for automatic opens resumes when keys are
                // stored.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }

                break;
            case 10:
                // Looking up a MAC from a serial number: the scan finds the device by name, and
                // handlerBluetoothDevice reports the address and clears the action without
                // connecting.
                if (mAction != null) {
                    mHandAction = new GetMacAction(intent.getStringExtra("sn"));
                } else {
                    mAction = new GetMacAction(intent.getStringExtra("sn"));
                }
                mNeedMac = intent.getStringExtra("sn");
                isMualSearch = true;
                scanLeDevice(true);
                // The scan has already started at this point; an empty serial number only
                // withdraws the queued command.
                if (TextUtils.isEmpty(mNeedMac)) {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 11:
                if (mAction != null) {
                    mHandAction = new ReadVersionAction(intent.getStringExtra("sn"));
                } else {
                    mAction = new ReadVersionAction(intent.getStringExtra("sn"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    // Scanning is stopped again before connecting, even though onStartCommand
                    // stopped it above.
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 8:
                // The file path and name are stored in fields before the firmware-update action is
                // built with the target MAC.
                mFilePath = intent.getStringExtra("filepath");
                mFileName = intent.getStringExtra("filename");
                if (mAction != null) {
                    mHandAction = new OTAUpdateAction(intent.getStringExtra("mac"), mFilePath, mFileName);
                } else {
                    mAction = new OTAUpdateAction(intent.getStringExtra("mac"), mFilePath, mFileName);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 15:
                if (mAction != null) {
                    // Power-saving mode with a time that defaults to 150 when the extra is
                    // missing.
                    mHandAction = new SavingModeAction(intent.getLongExtra("time", 150));
                } else {
                    mAction = new SavingModeAction(intent.getLongExtra("time", 150));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 13:
                // A missing start or end time becomes 0. The device here comes from
                // "extra_gateban", the same extra read into commandDevice.
                byte[] nfcid = intent.getByteArrayExtra("nfcid");
                long startTime = intent.getLongExtra("extra_start_time", 0L);
                long endTime = intent.getLongExtra("extra_end_time", 0L);
                DevicesBean device = (DevicesBean) intent.getSerializableExtra("extra_gateban");
                if (mAction != null) {
                    mHandAction = new SetNFCidAction(device, nfcid, startTime, endTime);
                } else {
                    mAction = new SetNFCidAction(device, nfcid, startTime, endTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 4:
                String writeKey = intent.getStringExtra("extra_codekey_value");
                byte[] index = intent.getByteArrayExtra("extra_codekey_index");
                int codeKeyType = intent.getIntExtra("extra_codekey_type", -1);
                DevicesBean gwDevice = (DevicesBean) intent.getSerializableExtra("extra_gateban");
                // A negative or missing key type ignores the whole command: no action is queued
                // and no connection is made.
                if (codeKeyType >= 0) {
                    if (mAction != null) {
                        mHandAction = new SetCodeKeyAction(gwDevice, writeKey, index, intent.getStringExtra("sn"), codeKeyType);
                    } else {
                        mAction = new SetCodeKeyAction(gwDevice, writeKey, index, intent.getStringExtra("sn"), codeKeyType);
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                        connectDevice(mNeedMac = intent.getStringExtra("mac"));
                        mNeedMac = null;
                    } else {
                        synchronized (this) {
                            if (mHandAction != null) {
                                mHandAction = null;
                            } else if (mAction != null) {
                                mAction = null;
                            }
                        }

                    }
                }
                break;
            case 25:
                // Reading open records: connectService reads the record characteristic before
                // anything is sent.
                if (mAction != null) {
                    mHandAction = new ReadOpenRecordAction(intent.getStringExtra("mac"), intent.getStringExtra("sn"));
                } else {
                    mAction = new ReadOpenRecordAction(intent.getStringExtra("mac"), intent.getStringExtra("sn"));
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }

                }
                break;
            case 22:
                // IC-card setup for a user, with index, type, user id and a validity window that
                // defaults to 0.
                byte[] icIndex = intent.getByteArrayExtra("extra_codekey_index");
                int icKeyType = intent.getIntExtra("extra_codekey_type", -1);
                String userId = intent.getStringExtra("extra_userid");
                long icstartTime = intent.getLongExtra("extra_start_time", 0L);
                long icendTime = intent.getLongExtra("extra_end_time", 0L);
                if (mAction != null) {
                    mHandAction = new PersonICSetAction(icIndex, intent.getStringExtra("sn"), icKeyType, userId, icstartTime, icendTime);
                } else {
                    mAction = new PersonICSetAction(icIndex, intent.getStringExtra("sn"), icKeyType, userId, icstartTime, icendTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 23:
                // Deleting the user given by "extra_userid" from the lock with the serial number
                // in "sn".
                String deleteUserId = intent.getStringExtra("extra_userid");
                if (mAction != null) {
                    mHandAction = new PersonDeleteAction(intent.getStringExtra("sn"), deleteUserId);
                } else {
                    mAction = new PersonDeleteAction(intent.getStringExtra("sn"), deleteUserId);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 20:
                // Fingerprint setup; onCharacteristicRead ignores every read while this action is
                // current.
                byte[] fingerIndex = intent.getByteArrayExtra("extra_codekey_index");
                int fingerKeyType = intent.getIntExtra("extra_codekey_type", -1);
                String fingerUserId = intent.getStringExtra("extra_userid");
                long fingerStartTime = intent.getLongExtra("extra_start_time", 0L);
                long fingerEndTime = intent.getLongExtra("extra_end_time", 0L);
                if (mAction != null) {
                    mHandAction = new PersonFingerSetAction(fingerIndex, intent.getStringExtra("sn"), fingerKeyType, fingerUserId, fingerStartTime, fingerEndTime);
                } else {
                    mAction = new PersonFingerSetAction(fingerIndex, intent.getStringExtra("sn"), fingerKeyType, fingerUserId, fingerStartTime, fingerEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 32:
                // Fingerprint setup that also carries the template in "fpData". This case writes
                // mAction directly, with no busy check.
                byte[] fIndex = intent.getByteArrayExtra("extra_codekey_index");
                int fKeyType = intent.getIntExtra("extra_codekey_type", -1);
                String fUserId = intent.getStringExtra("extra_userid");
                long fStartTime = intent.getLongExtra("extra_start_time", 0L);
                long fEndTime = intent.getLongExtra("extra_end_time", 0L);
                String fpData = intent.getStringExtra("fpData");
                mAction = new SetFingerWithDataAction(fIndex, intent.getStringExtra("sn"), fKeyType, fUserId, fStartTime, fEndTime, fpData);
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 29:
                // The open mode defaults to 1 when the extra is missing.
                int keymode = intent.getIntExtra("extra_open_mode", 1);
                if (mAction != null) {
                    mHandAction = new PersonOpenModeSetAction(intent.getStringExtra("sn"), keymode);
                } else {
                    mAction = new PersonOpenModeSetAction(intent.getStringExtra("sn"), keymode);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 19:
                int time = intent.getIntExtra("extra_due_time", 0);
                KeyListBean sendKeys = (KeyListBean) intent.getSerializableExtra("key");
                int setType = intent.getIntExtra("extra_codekey_type", -1);
                // As in case 4, a negative type skips the command entirely.
                if (setType >= 0) {
                    if (mAction != null) {
                        mHandAction = new SetOpenTimeAction(time, intent.getStringExtra("sn"), setType, sendKeys);
                    } else {
                        mAction = new SetOpenTimeAction(time, intent.getStringExtra("sn"), setType, sendKeys);
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                        scanLeDevice(false);
                        connectDevice(mNeedMac = intent.getStringExtra("mac"));
                        mNeedMac = null;
                    } else {
                        synchronized (this) {
                            if (mHandAction != null) {
                                mHandAction = null;
                            } else if (mAction != null) {
                                mAction = null;
                            }
                        }
                    }
                }
                break;
            case 18:
                String setvalue = intent.getStringExtra("extra_codekey_value");
                byte[] setIndex = intent.getByteArrayExtra("extra_codekey_index");
                int setkekytype = intent.getIntExtra("extra_codekey_type", -1);
                long stime = intent.getLongExtra("extra_start_time", 0L);
                long etime = intent.getLongExtra("extra_end_time", 0L);
                String isadmin = intent.getStringExtra("extra_is_admin");
                // A time-limited code key with an admin flag string; it is skipped when the type
                // is negative.
                if (setkekytype >= 0) {
                    if (mAction != null) {
                        mHandAction = new SetTimeCodeKeyAction(setvalue, setIndex, intent.getStringExtra("sn"), setkekytype,
                                stime, etime, isadmin);
                    } else {
                        mAction = new SetTimeCodeKeyAction(setvalue, setIndex, intent.getStringExtra("sn"), setkekytype,
                                stime, etime, isadmin);
                    }
                    if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                        scanLeDevice(false);
                        connectDevice(mNeedMac = intent.getStringExtra("mac"));
                        mNeedMac = null;
                    } else {
                        synchronized (this) {
                            if (mHandAction != null) {
                                mHandAction = null;
                            } else if (mAction != null) {
                                mAction = null;
                            }
                        }

                    }
                }
                break;
            case 17:
                // Setting the lock clock and mute flag; the time defaults to the current epoch
                // second.
                boolean mute = intent.getBooleanExtra("mute", false);
                int keytime = intent.getIntExtra("time", (int) (System.currentTimeMillis() / 1000));
                if (mAction != null) {
                    mHandAction = new PersonTimeSetAction(intent.getStringExtra("sn"), mute, keytime);
                } else {
                    mAction = new PersonTimeSetAction(intent.getStringExtra("sn"), mute, keytime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }

                }
                break;
            case 21:
                String addcodekey = intent.getStringExtra("extra_codekey_value");
                byte[] addcodekeyIndex = intent.getByteArrayExtra("extra_codekey_index");
                // Unlike cases 4, 18 and 19, the type defaults to 0, so this command runs even
                // without a type extra.
                int addcodekeyType = intent.getIntExtra("extra_codekey_type", 0);
                String addcodekeyName = intent.getStringExtra("extra_userid");// 用户名字
                long addcodekeyStartTime = intent.getLongExtra("extra_start_time", 0L);
                long addcodekeyEndTime = intent.getLongExtra("extra_end_time", 0L);
                if (mAction != null) {
                    mHandAction = new PersonCodeKeyAddAction(addcodekey, addcodekeyIndex, intent.getStringExtra("sn"), addcodekeyType,
                            addcodekeyName, addcodekeyStartTime, addcodekeyEndTime);
                } else {
                    mAction = new PersonCodeKeyAddAction(addcodekey, addcodekeyIndex, intent.getStringExtra("sn"), addcodekeyType,
                            addcodekeyName, addcodekeyStartTime, addcodekeyEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 333:
                // A list of IDs is sent in one action; this case writes mAction directly, whatever
                // is running.
                List nfcs = (List) intent.getSerializableExtra("nfcs");
                DevicesBean devicebean = (DevicesBean) intent.getSerializableExtra("extra_gateban");
                mAction = new SetSomeNewBlueIdAction(devicebean, nfcs, intent.getStringExtra("sn"));
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 16:
                // A batch of card IDs; like case 333 it writes mAction directly.
                List cardList = (List) intent.getSerializableExtra("nfcs");
                {
                    DevicesBean setblueidDevice = (DevicesBean) intent.getSerializableExtra("extra_gateban");
                    mAction = new SetSomeNFCidAction(setblueidDevice, cardList, intent.getStringExtra("sn"));
                    if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                        scanLeDevice(false);
                        connectDevice(mNeedMac = intent.getStringExtra("mac"));
                        mNeedMac = null;
                    } else {
                        synchronized (this) {
                            if (mHandAction != null) {
                                mHandAction = null;
                            } else if (mAction != null) {
                                mAction = null;
                            }
                        }

                    }
                }
                break;
            case 14:
                // A key for a peripheral device. The lock's MAC and serial go to the action, while
                // "mac" is the peripheral to scan for by address or name. With no MAC, a fixed
                // name from the code is scanned for instead, so this case always scans and never
                // rolls back.
                KeysBean kbean = (KeysBean) intent.getSerializableExtra("keys");
                if (mAction != null) {
                    mHandAction = new SetPeripheralKeyAction(intent.getStringExtra("extra_lock_mac"), intent.getStringExtra("extra_lock_sn"), kbean, intent.getIntExtra("userid", 0));
                } else {
                    mAction = new SetPeripheralKeyAction(intent.getStringExtra("extra_lock_mac"), intent.getStringExtra("extra_lock_sn"), kbean, intent.getIntExtra("userid", 0));
                }
                mNeedMac = intent.getStringExtra("mac");
                isMualSearch = true;
                if (TextUtils.isEmpty(mNeedMac)) {
                    mNeedMac = "SIGEasyKey";
                }
                scanLeDevice(true);
                break;
            case 26:
                // Unlike other commands, the index here is read as an int, defaulting to 0.
                int modifyIndex = intent.getIntExtra("extra_codekey_index", 0);
                int modifyType = intent.getIntExtra("extra_codekey_type", -1);
                long modifyStartTime = intent.getLongExtra("extra_start_time", 0L);
                long modifyEndTime = intent.getLongExtra("extra_end_time", 0L);
                if (mAction != null) {
                    mHandAction = new X4ModifyTimeAction(modifyType, modifyIndex, modifyStartTime, modifyEndTime);
                } else {
                    mAction = new X4ModifyTimeAction(modifyType, modifyIndex, modifyStartTime, modifyEndTime);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }

                }
                break;
            case 27:
                // Resetting the lock needs no extras besides the target MAC.
                if (mAction != null) {
                    mHandAction = new ResetLockAction();
                } else {
                    mAction = new ResetLockAction();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 28:
                // A master-board version read; its value arrives in onCharacteristicRead case 0.
                if (mAction != null) {
                    mHandAction = new ReadMasterVersion();
                } else {
                    mAction = new ReadMasterVersion();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 24:
                // Master-board firmware update; connectService later gives this action the
                // no-response characteristic.
                mFilePath = intent.getStringExtra("filepath");
                mFileName = intent.getStringExtra("filename");
                if (mAction != null) {
                    mHandAction = new MasterOTAAction(intent.getStringExtra("mac"), mFileName, mFilePath);
                } else {
                    mAction = new MasterOTAAction(intent.getStringExtra("mac"), mFileName, mFilePath);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }

                break;
            case 30:
                // DFU status check; connectService looks for a separate DFU service for it, and
                // any disconnect ends it with message 30.
                Log.e("blue", "dfu模式");
                if (mAction != null) {
                    mHandAction = new DFUStatusAction();
                } else {
                    mAction = new DFUStatusAction();
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            case 31:
                // An alarm setting of a type and value, both defaulting to 0.
                int warningType = intent.getIntExtra("alarmType", 0);
                int warningValue = intent.getIntExtra("alarmValue", 0);
                if (mAction != null) {
                    mHandAction = new WarningSetAction(warningType, warningValue);
                } else {
                    mAction = new WarningSetAction(warningType, warningValue);
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("mac"))) {
                    scanLeDevice(false);
                    connectDevice(mNeedMac = intent.getStringExtra("mac"));
                    mNeedMac = null;
                } else {
                    synchronized (this) {
                        if (mHandAction != null) {
                            mHandAction = null;
                        } else if (mAction != null) {
                            mAction = null;
                        }
                    }
                }
                break;
            default:
                // Unknown ids behave like a missing id: scanning resumes only when keys are
                // stored.
                if (DataUtils.mBLueKeysMap.size() > 0) {
                    scanLeDevice(true);
                }
                break;
        }

        // When a command was running and this intent replaced mAction directly (cases 32, 333, 16
        // and the rollback-free paths), the new command's device becomes the connecting device.
        if (runningAction != null && mAction != null && mAction != runningAction) {
            mConnectingDevice = commandDevice;
        }
        // A newly held command remembers its device, so the disconnect listener can restore both
        // together when it promotes the command.
        if (mHandAction != null && mHandAction != queuedAction) {
            mHandDevice = commandDevice;
        }

        return START_STICKY;
    }

    /**
     * The address is upper-cased because platform Bluetooth addresses use upper-case hex. The LE
     * scan is not stopped here; callers do that when they need to.
     */
    private void connectDevice(String mac) {
        mStatus = STEP_CONNECTING;
        mBLE.connect(mac.toUpperCase());
        Log.e(TAG, "开始连接");
    }

    /**
     * Starts the command once the characteristics are known. Older-model devices go through
     * preparatory reads first, whose callbacks carry the flow on; new-model devices and
     * DeviceInitAction run executeAction at once. With no action the link is closed, and the
     * disconnect listener then restores the idle scan.
     */
    private void handCmdMessage(BluetoothGattCharacteristic characteristic) {
        if (mAction == null) {
            mBLE.disconnect();
            return;
        }
        if (!(mAction instanceof DeviceInitAction)
                && (mConnectingDevice == null || !mConnectingDevice.isNewBleModle())) {
            currentVer = "";
            cuurrentElec = "";
            // An open reads the version first; onCharacteristicRead then reads the battery if
            // needed and runs executeAction. Without a version characteristic the open is sent
            // directly.
            if (mAction instanceof OpenAction) {
                if (mVersionBleCatCha != null) {
                    mBLE.readCharacteristic(mVersionBleCatCha); // 发送获取版本数据到蓝牙模块
                    return;
                }
            }
            // For SetPeripheralKeyAction this method never calls executeAction; it reads the
            // version only when the action asks for it.
            if (mAction instanceof SetPeripheralKeyAction) {
                if (((SetPeripheralKeyAction) mAction).isNeedReadVersion()) {
                    if (mVersionBleCatCha != null) {
                        mBLE.readCharacteristic(mVersionBleCatCha); // 发送获取版本数据到蓝牙模块
                    }
                }
                return;
            }
            mAction.executeAction(mBLE, characteristic);
        } else {
            mAction.executeAction(mBLE, characteristic);
        }
    }

    /**
     * Message 0 delivers a delayed result, and only while connected. Message 1 is the 7-second LE
     * scan timeout set in scanLeDevice.
     */
    private Handler cmdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isconnect) {
                        return;
                    }
                    if (mAction != null) {
                        mAction.result(currentStatus, currentVer, cuurrentElec);
                    }
                    // An OTA action keeps isOpen, so an automatic open cannot start between update
                    // steps.
                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                    break;
                case 1:
                    Log.e("BluetoothService", "扫描超时");
                    if (isMualSearch) {
                        // During a search by serial number or name, a timeout switches phoneType
                        // so every later scan uses classic discovery; nothing in this class sets
                        // it back.
                        phoneType = "SAMSUNGTEST";
                    }
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    // Classic discovery replaces the LE scan, and `run` restarts scanning 10
                    // seconds later.
                    mBluetoothAdapter.startDiscovery();
                    mHandler.postDelayed(run, 10000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理扫描回调的设备
     *
     * @param bleDevice
     * @param rssi
     */
    private void handlerBluetoothDevice(BluetoothDevice bleDevice, int rssi) {
        // Every result cancels the scan timeout, so message 1 fires only after 7 seconds with no
        // results; a result at 3 s pushes the switch to discovery back to no earlier than the next
        // scanLeDevice(true).
        cmdHandler.removeMessages(1);
        // A real RSSI is 0 or below, so a positive value, such as the default 1 from the receiver,
        // is treated as invalid.
        if (rssi > 0) {
            Log.e("BluetoothService", "扫描异常出现大于0的数" + rssi);
            return;
        }
        String deviceName;
        if (bleDevice.getName() == null) {
            deviceName = "无名字";
        } else {
            deviceName = bleDevice.getName();
        }
        // Searching for a target: a match on address or name, ignoring case, ends the search.
        if (!TextUtils.isEmpty(mNeedMac)) {
            if (bleDevice.getAddress().equalsIgnoreCase(mNeedMac) ||
                    (!TextUtils.isEmpty(bleDevice.getName()) && bleDevice.getName().equalsIgnoreCase(mNeedMac))) {
                Log.e("BluetoothService", deviceName + "mac :" + bleDevice.getAddress() + "rssi:" + rssi);
                mNeedMac = null;
                mStatus = STEP_CONNECTING;
                // A MAC lookup finishes as soon as the device is seen: the address is reported and
                // the action cleared, with no connection.
                if (mAction instanceof GetMacAction) {
                    ((GetMacAction) mAction).notifyMacAddress(bleDevice.getAddress()); // 通知  获取MAC 地址
                    mAction = null;
                } else {
                    // The connection runs on the one-thread executor, so connect calls are
                    // serialised; the time stamp also holds this device back from automatic open
                    // for 8 seconds.
                    executorService.execute(new ActionRunnable(bleDevice));
                    mOpenRecordMap.put(bleDevice.getAddress(), System.currentTimeMillis() / 1000);
                }
                return;
            }

        } else {
            // Automatic open needs all of these: RSSI above the threshold, no automatic open under
            // way, no command, and a device name with a stored key. With the threshold at -45, a
            // result at -40 passes and one at -50 is ignored.
            if (rssi > RSSI_VALUE && !isOpen &&mAction==null && !TextUtils.isEmpty(bleDevice.getName()) && DataUtils.mBLueKeysMap.containsKey(bleDevice.getName())) {
                if (!mOpenRecordMap.containsKey(bleDevice.getAddress()) ||
                        (System.currentTimeMillis() / 1000 - mOpenRecordMap.get(bleDevice.getAddress()) >= 8)) {
                    isOpen = true;
                    KeyListBean keyInfo = DataUtils.mBLueKeysMap.get(bleDevice.getName());
                    if (keyInfo == null) {
                        isOpen = false;
                        return;
                    }
                    DevicesBean boundDevice = DataUtils.mDevicesMap.get(bleDevice.getAddress().toLowerCase());
                    // The bound device is looked up by lower-case address, and its device id must
                    // equal the advertised name, so a name that matches a key but belongs to
                    // another address is not opened.
                    if (boundDevice == null || !bleDevice.getName().equalsIgnoreCase(boundDevice.getDeviceid())) {
                        isOpen = false;
                        return;
                    }
                    scanLeDevice(false);
                    mStatus = STEP_CONNECTING;
                    mConnectingDevice = boundDevice;
                    // The final true argument separates an automatic open from one requested with
                    // command 3, which passes false.
                    mAction = new OpenAction(bleDevice.getAddress().toLowerCase(), keyInfo.getKeys().getBle_key(), mConnectingDevice.getName(),
                            mConnectingDevice.getDeviceid(), keyInfo, true);
                    executorService.execute(new ActionRunnable(bleDevice));
                    mOpenRecordMap.put(bleDevice.getAddress(), System.currentTimeMillis() / 1000);
                    return;
                }

            }
        }
    }

    private Handler mHandler = new Handler();
    /**
     * Restarts scanning after the 10-second discovery window, after a disconnect and after a
     * timeout; it stops any LE scan first so the callback is never registered twice.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            scanLeDevice(true);
        }
    };

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
            handlerBluetoothDevice(bluetoothDevice, rssi);
        }
    };

    /**
     * Stops the LE scan and cancels the pending restart before connecting, so no scan restart can
     * break into the connection attempt.
     */
    private void connectDevice(BluetoothDevice device) {
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        mHandler.removeCallbacks(run);
        mBLE.connect(device.getAddress());
        Log.e("BluetoothService","开始连接");
    }


    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            boardcastStatus(SIGLockApi.GATEBAN_STATUS_CONNECTED_DEVICE);
            // Removes the pending message 0 from timeOutHandler, so the connection timeout does
            // not tear down a link whose services were found.
            timeOutHandler.removeMessages(0);
            isconnect = true;
            connectService(gatt);
        }
    };

    /**
     * 连接超时处理：关闭连接并重新开始扫描
     */
    private Handler timeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unlike a disconnect, a timeout drops the running action without telling it and
            // leaves mHandAction and mConnectingDevice as they are, then returns to the idle scan.
            isconnect = false;
            mBLE.close();
            mAction = null;
            mNeedMac = null;
            isOpen = false;
            mHandler.post(run);
        }
    };

    /**
     * Chooses between classic discovery and LE scanning in scanLeDevice; cmdHandler can replace it
     * at run time.
     */
    private String phoneType = Build.BRAND;

    /**
     * Chooses characteristics by protocol. New-model devices and DeviceInitAction enable
     * notifications and wait for onDescriptorWrite. Older models pick the primary or fallback
     * service, read what the action needs first, and otherwise send at once.
     */
    private void connectService(BluetoothGatt gatt) {
        isMualSearch = false;
        if ((mConnectingDevice != null && mConnectingDevice.isNewBleModle())
                || mAction instanceof DeviceInitAction) {
            // The new-model service is assumed present, because the characteristic lookup follows
            // without a null check.
            mBleGatservice = gatt.getService(UUID.fromString(NEW_BLE_SERVICE_UUID));
            mNewModleBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(NEW_BLE_UUID_KEY_DATA));
            // A DFU check drops the command service it just looked up and turns on notifications
            // in the DFU service; without that service the link is closed.
            if (mAction instanceof DFUStatusAction) {
                mBleGatservice = gatt.getService(UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb"));
                if (mBleGatservice == null) {
                    mBLE.disconnect();
                    return;
                }
                mNotifyBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString("8ec90003-f315-4f60-9fb8-838830daea50"));
                mBLE.setCharacteristicNotification(mNotifyBleCatCha, true);
            } else {
                mNotifyBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(NEW_BLE_UUID_NITIFY));
                mBLE.setCharacteristicNotification(mNotifyBleCatCha, true);
            }
            // The delayed result is cancelled, because new-model results arrive through
            // notifications instead.
            cmdHandler.removeMessages(0);
            return;
        } else {
            mBleGatservice = gatt.getService(UUID.fromString(
                    SERVICE_UUID));
            // 服务获取不到，尝试备用服务
            if (mBleGatservice == null) {
                mBleGatservice = gatt.getService(UUID.fromString(
                        SERVICE_FIRST_UUID));
                // 备用服务也获取不到则断开连接
                if (mBleGatservice == null) {
                    mBLE.disconnect();
                    return;
                }
            }
            mBleCatCha = mBleGatservice.getCharacteristic(UUID.fromString(
                    UUID_KEY_DATA));
            mVersionBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(
                            UUID_VERSION_KEY_DATA));
            mElecBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(
                            UUID_ELECTRICITY_KEY_DATA));
            mAESBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(
                            UUID_GET_AES_KEY_DATA));
            mRecordBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(
                            UUID_GET_OPEN_RECORD_DATA));
            mNoResponseBleCatCha = mBleGatservice.getCharacteristic(UUID
                    .fromString(
                            UUID_NO_RESPONSE_WRITE));
            // Only master-board firmware updates get the no-response characteristic, with its
            // write type switched so writes are not acknowledged.
            if (mNoResponseBleCatCha != null && (mAction instanceof MasterOTAAction)) {
                mNoResponseBleCatCha.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                ((MasterOTAAction) mAction).setNoRresponse(mNoResponseBleCatCha);
            }
            // An open reads the AES characteristic first. Its value becomes the action's dynamic
            // key in onCharacteristicRead case 1, which then calls sendData.
            if (mAESBleCatCha != null && mAction instanceof OpenAction) {
                mBLE.readCharacteristic(mAESBleCatCha);
                return;
            }

            if (mAction instanceof ReadOpenRecordAction) {
                if (mRecordBleCatCha == null) {
                    // Without a record characteristic the action gets 255 and the link stays open.
                    mAction.result(255, "", "");
                    return;
                } else {
                    mBLE.readCharacteristic(mRecordBleCatCha);
                    return;
                }
            }

            sendData(mBleCatCha);
        }
    }

    /**
     * A missing characteristic disconnects, and the disconnect listener restores the idle scan.
     * Otherwise the phase becomes sending and handCmdMessage takes over.
     */
    private void sendData(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            mBLE.disconnect();
        } else {
            mStatus = STEP_SENDDATA;
            handCmdMessage(characteristic);
        }

    }

    /**
     * 验证是否有该钥匙
     *
     * @return
     */
    private boolean validateDevice(String mac) { // 验证开门
        long timesub = DataUtils.getInstance().getDiffTime();
        long nowtime = System.currentTimeMillis() / 1000 + timesub;
        DevicesBean device = DataUtils.mDevicesMap.get(mac);
        if (device == null) {
            Log.e("SDK", "未找到门锁信息" + DataUtils.mDevicesMap.size());
            return false;
        }
        KeyListBean legalKey = DataUtils.mBLueKeysMap.get(device.getDeviceid());
        if (legalKey == null) {
            Log.e("SDK", "未找到钥匙");
            return false;
        }
        if (!legalKey.getKeys().getValid_time().getEnd_time().equals("0") || !legalKey.getKeys().getValid_time().getBegin_time().equals("0")) {// 非永久钥
            if (nowtime > Long.valueOf(legalKey.getKeys().getValid_time().getEnd_time()) ||
                    nowtime < Long.valueOf(legalKey.getKeys().getValid_time().getBegin_time())) {
                Log.e("SDK", "时间不对");
                return false;
            }
        }
        if(device.isNetLock()||device.isGateban()){
            isNeedElec=false;
        }else{
            isNeedElec=true;
        }

        return true;
    }

    private Notification getNotification() {
        return new Notification.Builder(this).setContentTitle("SigHome").setContentText("SigHome IS RUNNING").build();
    }

    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            // Reads are ignored while a fingerprint is being added.
            if (mAction instanceof PersonFingerSetAction) { // 指纹添加
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {

                int typeFlag = -1;
                // Characteristic UUID strings are lower-cased before being compared with the
                // lower-case constants; any other UUID gives -1.
                switch (characteristic.getUuid().toString().toLowerCase()) {
                    case UUID_GET_AES_KEY_DATA:
                        typeFlag = 1;
                        break;
                    case UUID_GET_OPEN_RECORD_DATA:
                        typeFlag = 2;
                        break;
                    case UUID_MASTER_VERSION:
                        typeFlag = 0;
                        break;
                }
                switch (typeFlag) {
                    case -1:
                        // The -1 branch treats the version UUID as the version and every other
                        // UUID as the battery level.
                        if (characteristic.getUuid().toString().equalsIgnoreCase(
                                UUID_VERSION_KEY_DATA)) {// 取版本号
                            currentVer = new String(characteristic.getValue());

                            // 判断此操作是否只读固件版本号
                            if (mAction instanceof ReadVersionAction) {
                                mAction.result(status, currentVer, "0");
                                mBLE.disconnect();
                                return;
                            }
                            Log.e(TAG, "onCharRead  read "
                                    + characteristic.getUuid().toString()
                                    + " -> " + currentVer);

                            cmdHandler.removeMessages(0); // 移除0号队列
                            // isNeedElec is cleared once the battery read is sent, so the next
                            // version read for the same command runs the action instead of reading
                            // again.
                            if (isNeedElec) {
                                if (mElecBleCatCha != null) {
                                    mBLE.readCharacteristic(mElecBleCatCha); // 发送获取电池电量数据到蓝牙模块
                                    isNeedElec = false;
                                } else {
                                    mAction.executeAction(mBLE, mBleCatCha);
                                }
                            } else {
                                mAction.executeAction(mBLE, mBleCatCha);
                            }

                        } else {// 取电量
                            // The battery level is the first byte as a signed Java byte in
                            // decimal, so 0x5A gives "90" and bytes above 0x7F give negative text.
                            cuurrentElec = characteristic.getValue()[0] + "";
                            Log.e(TAG, "onCharRead  read "
                                    + characteristic.getUuid().toString()
                                    + " -> " + cuurrentElec);
                            mAction.executeAction(mBLE, mBleCatCha);
                            cmdHandler.removeMessages(0);
                        }
                        break;
                    // The master-board version becomes the action's dynamic key, and nothing
                    // further is sent from here.
                    case 0:// 主控版本回调
                        byte[] masterversion = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(masterversion);
                        }
                        break;
                    case 1:// aes回调
                        byte[] dynamic = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(dynamic);
                        }
                        sendData(mBleCatCha);
                        break;
                    case 2:// record回调
                        byte[] recorddynamic = characteristic.getValue();
                        if (mAction != null) {
                            mAction.setDynamicKey(recorddynamic);
                        }
                        // Notifications are enabled on the record characteristic before the action
                        // runs, so records pushed in reply are received.
                        mStatus = STEP_SENDDATA;
                        mBLE.setCharacteristicNotification(mRecordBleCatCha, true);
                        if (mAction == null) {
                            break;
                        }
                        mAction.executeAction(mBLE, mRecordBleCatCha);
                        break;
                }

            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Any write reply cancels the pending delayed result.
            cmdHandler.removeMessages(0);

            Log.e(TAG, "收到回复" + characteristic.getUuid().toString());

            if (characteristic.getUuid().toString().equalsIgnoreCase(UUID_NO_RESPONSE_WRITE)) {
                return;
            }
            // Status 133 closes the link and returns, so no result is given here; the disconnect
            // listener's reconnect check then applies.
            if (status == 133) {
                mBLE.disconnect();
                return;
            }
            // Only the older protocol gets results from write confirmations; new-model replies
            // arrive in the two-argument callback below.
            if (!(mAction instanceof DeviceInitAction)
                    && (mConnectingDevice == null || !mConnectingDevice.isNewBleModle())) {
                if (mAction == null) {
                    return;
                }
                currentStatus = status;
                // An open with a version characteristic reports at once with the stored version
                // and battery values.
                if (mAction instanceof OpenAction && mVersionBleCatCha != null) {
                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                    cmdHandler.removeMessages(0);
                    mAction.result(currentStatus, currentVer,
                            cuurrentElec);
                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                } else if (mAction instanceof SetAesAction) {
                    mAction.result(status, currentVer, cuurrentElec);

                } else if (mAction instanceof SetPeripheralKeyAction) {
                    mAction.result(status, currentVer, cuurrentElec);
                } else {
                    cmdHandler.removeMessages(0);
                    mAction.result(status, currentVer, cuurrentElec);
                    if (!(mAction instanceof OTAUpdateAction)) {
                        isOpen = false;
                    }
                }
            }


        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A descriptor write marks notifications as enabled for new-model devices, and sending
            // starts only after it. On older locks (the open-record flow enables notifications on
            // the record characteristic) the command is already running, so nothing is sent here.
            if ((mConnectingDevice != null && mConnectingDevice.isNewBleModle())
                    || mAction instanceof DeviceInitAction) {
                handCmdMessage(mNewModleBleCatCha);
            }
        }

        // This two-argument overload receives the characteristic's value from the wrapper.
        // New-model actions parse it with notifyResult, and on older models only OTA updates use
        // it.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.e(TAG, "onCharWrite " + gatt.getDevice().getName()
                    + " write " + characteristic.getUuid().toString() + " -> "
                    + new String(characteristic.getValue()));
            if (mAction instanceof DeviceInitAction ||
                    (mConnectingDevice != null && mConnectingDevice.isNewBleModle())) {
                if (mAction != null) {
                    mAction.notifyResult(characteristic.getValue());
                }
            } else {
                if (mAction != null && mAction instanceof OTAUpdateAction) {
                    ((OTAUpdateAction) mAction).otaGetResult(characteristic);
                }
            }

        }
    };

    /**
     * Returning null means no binding: the service is driven only through startService intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Stops scanning and releases the wake lock. Unregistering the receiver may throw when
     * onCreate returned before registration, and that is ignored. The service then starts itself
     * again, so it keeps running after being destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.scanLeDevice(false);
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        Log.e(TAG, "MyService: onDestroy()");
        try {
            unregisterReceiver(receiver);
        } catch (Exception ex) {

        }
        // 销毁后重新启动服务
        this.startService(new Intent(BluetoothService.this,
                BluetoothService.class));

    }

    private static final int HEART_FAILED_TIMES = 23;
    private static int heartFailedNum = 0;

    private static final long TASK_DELAY_TIME = 60 * 60 * 1000;
    /**
     * 扫描时间ms
     */
    private static final long SCAN_TIME = 10 * 1000;
    /**
     * Static and shared: onCreate replaces it with the stored preference, and automatic open needs
     * a result strictly above it.
     */
    public static int RSSI_VALUE = -45;

    /**
     * Starting a scan cancels the pending restart, clears isOpen and marks the searching phase. It
     * then stops when Bluetooth is off or isScan is false. Brands that match the phoneType check
     * use classic discovery with a 10-second restart loop; all others use an LE scan with a
     * 7-second timeout. Stopping cancels both timers and ends whichever scan that mode uses.
     */
    private void scanLeDevice(final boolean enable) {
        if (mBluetoothAdapter == null) {

            return;
        }
        if (enable) {
            mHandler.removeCallbacks(run);
            isOpen = false;
            Log.e("BluetoothService", "启动扫描");
            mStatus = STEP_SEARCHING;
            if (!mBluetoothAdapter.isEnabled() || !isScan) {
                return;
            }
            if (phoneType.contains("samsung") || (phoneType.contains("SAMSUNG"))) {
                mBluetoothAdapter.cancelDiscovery();
                mBluetoothAdapter.startDiscovery();
                mHandler.postDelayed(run, 10000);
            } else {
                // The LE callback is stopped before restarting, so the same callback is never
                // registered twice.
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                cmdHandler.removeMessages(1);
                cmdHandler.sendEmptyMessageDelayed(1, 7000);
            }
        } else {
            mHandler.removeCallbacks(run);
            cmdHandler.removeMessages(1);
            if (phoneType.contains("samsung") || (phoneType.contains("SAMSUNG"))) {
                mBluetoothAdapter.cancelDiscovery();
            } else {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    /**
     * Holds a found device so the one-thread executor can connect to it off the scan callback.
     */
    class ActionRunnable implements Runnable {
        BluetoothDevice mDeivce;

        public ActionRunnable(BluetoothDevice deivce) {
            mDeivce = deivce;
        }

        @Override
        public void run() {
            connectDevice(mDeivce);
        }
    }

    /**
     * Progress is reported only during searches by serial number or name, binding, peripheral-key
     * setup or device initialisation; in every other mode it is dropped. It is sent as message 2
     * with the status in "extra_gateban_status".
     */
    private void boardcastStatus(int status) {
        if (!(isMualSearch || (mAction instanceof SetAesAction) || (mAction instanceof SetPeripheralKeyAction)
        || (mAction instanceof DeviceInitAction) )) {
            return;
        }
        Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_gateban_status", status);
        msg.setData(bundle);
        SIGLockApi.getInstance().mResultHandler.sendMessage(msg);

    }
}
