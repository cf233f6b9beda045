/*
 * Drives Bluetooth lock operations from app code. Each public action stores its listener, packs a
 * command id and parameters into an Intent, starts BluetoothService with it, and arms a timeout on
 * mResultHandler keyed by the same id. The handler expects results as Messages whose what is that
 * command id and whose obj is an Integer status; it clears the pending timeout for that id and
 * turns the status into a SIGLockResp for the single listener kept for that operation. A timeout
 * message carries obj -1 and also makes the handler call cancelAction to drop the connection.
 * Automatic-open outcomes fan out to a list of AutoOpenObserver objects, and Nordic DFU progress
 * events are forwarded to one DfuUpdateListener. initSdk has to run first, because the actions
 * reach the service through the static context it stores; static fields of DataUtils and of the
 * command classes carry extra state to the service.
 */
package braneto.com.sighomesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.LockStatusBean;
import braneto.com.sighomesdk.entity.OpenRecordsBean;
import braneto.com.sighomesdk.entity.req.CardEntity;
import braneto.com.sighomesdk.entity.req.IcListBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.entity.req.KeysBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.AlarmSetListener;
import braneto.com.sighomesdk.listener.AutoOpenObserver;
import braneto.com.sighomesdk.listener.DfuStatusListener;
import braneto.com.sighomesdk.listener.DfuUpdateListener;
import braneto.com.sighomesdk.listener.GetMacListener;
import braneto.com.sighomesdk.listener.LockElecListener;
import braneto.com.sighomesdk.listener.MasterUpdateListener;
import braneto.com.sighomesdk.listener.NFCCardListener;
import braneto.com.sighomesdk.listener.OTAUpdateListener;
import braneto.com.sighomesdk.listener.OpenDeviceListener;
import braneto.com.sighomesdk.listener.OpenModeListener;
import braneto.com.sighomesdk.listener.OpenRecordListener;
import braneto.com.sighomesdk.listener.PeripheralKeyListener;
import braneto.com.sighomesdk.listener.PersonDataListener;
import braneto.com.sighomesdk.listener.ReadMasterListener;
import braneto.com.sighomesdk.listener.ReadVersionListener;
import braneto.com.sighomesdk.listener.RecordSynListener;
import braneto.com.sighomesdk.listener.ResetLockListener;
import braneto.com.sighomesdk.listener.SavingModeListener;
import braneto.com.sighomesdk.listener.SetAutoOpenListener;
import braneto.com.sighomesdk.listener.SetAutoRSSIListener;
import braneto.com.sighomesdk.listener.SetBleKeyListener;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.listener.SetFingerWithDataListener;
import braneto.com.sighomesdk.listener.SetLockPasswordListener;
import braneto.com.sighomesdk.listener.SetOpenTimeListener;
import braneto.com.sighomesdk.listener.SetPersonCardListener;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;
import braneto.com.sighomesdk.listener.SetSomeCardsListner;
import braneto.com.sighomesdk.listener.SetSomeNBAddCardsListner;
import braneto.com.sighomesdk.listener.SetTimeCodeListener;
import braneto.com.sighomesdk.listener.SynLockTimeListener;
import braneto.com.sighomesdk.listener.X4ModifyKeyTimeListener;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.cmd.PersonCodeKeyAddAction;
import braneto.com.sighomesdk.service.cmd.PersonFingerSetAction;
import braneto.com.sighomesdk.service.cmd.PersonICSetAction;
import braneto.com.sighomesdk.service.cmd.SetAesAction;
import braneto.com.sighomesdk.service.cmd.SetNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetPeripheralKeyAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNFCidAction;
import braneto.com.sighomesdk.service.cmd.SetSomeNewBlueIdAction;
import braneto.com.sighomesdk.utils.ErrStringUtils;

/**
 * Single shared instance per process. The listener fields are plain references that the action
 * methods and mResultHandler read and write with no synchronization, so use this object from the
 * handler's thread. Each operation keeps exactly one listener, so starting the same operation
 * again before its result arrives redirects that result to the newer listener.
 */
public class SIGLockApi {
    /*********网关绑定状态****************/
    //已连接服务设备
    public static final int GATEBAN_STATUS_CONNECTED_DEVICE = 2001;
    //已创建密钥
    public static final int GATEBAN_STATUS_CREATE_KEY = 2002;
    //已发送密钥
    public static final int GATEBAN_STATUS_SEND_KEY = 2003;
    //已设置密钥
    public static final int GATEBAN_STATUS_SET_KEY = 2004;
    /**
     * Binding-stage codes 2001 to 2005 are compared with extra_gateban_status in the handler's
     * case 2. There, 2001 fires connectedDevice and 2004 delivers the full key-set result with
     * device data. Any other code, this one included, yields a result with empty strings.
     */
    public static final int GATEBAN_STATUS_BIND_DEVICE = 2005;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile SIGLockApi mInstance;
    /**
     * Mac of the device targeted by the last openDeviceWithDict call, which is the only place it
     * is assigned. The no-argument cancelAction sends it, so every timeout cancel from the handler
     * targets that device, or sends a null mac if no open has happened yet.
     */
    private String actionMac;
    /**
     * Context from initSdk. start() uses it to reach BluetoothService, and the RSSI methods use it
     * for SharedPreferences. It stays null until initSdk runs, and only setRssi and getRssi check
     * for that.
     */
    private static Context mContext;
    /**
     * Receives the DFU events that dfuProgressListener forwards. registerProgressListener sets it
     * and unregisterProgressListener clears it.
     */
    private DfuUpdateListener dfuUpdateListener;
    /**
     * One listener per operation. The action method that starts the operation overwrites it, and
     * so does its setter. The matching case of mResultHandler reads it, and when it is null the
     * result is simply dropped.
     */
    private DfuStatusListener mDfuListener;
    private ReadMasterListener mReadMasterListener;
    private NFCCardListener mNfcCardListener;
    private GetMacListener mGetMacListener;
    private SetBleKeyListener mSetBlueKeyListener;
    private OpenDeviceListener mOpenWithDictListener;
    private OpenRecordListener mOpenRecordListener;
    private LockElecListener mLockElecListener;
    private SetLockPasswordListener mSetPWDListener;
    private ReadVersionListener mReadVersionListener;
    private PeripheralKeyListener mPerListener;
    private SavingModeListener mSaveModeListener;
    private SetSomeCardsListner mSetNfcsListener;
    private SynLockTimeListener mSynLockListener;
    private SetTimeCodeListener mSetTimeCodeListener;
    private SetOpenTimeListener mSetOpenTimeListener;
    private SetFingerListener mSetFingerListener;
    private SetFingerWithDataListener mSetFingerWithDataListener;
    private SetPersonCodeListener mSetPersonCodeListener;
    private SetPersonCardListener mSetPersonCardListener;
    private PersonDataListener mPersonDataListener;
    private MasterUpdateListener mMasterUpdateListener;
    private RecordSynListener mRecordSynListener;
    private X4ModifyKeyTimeListener mX4ModifyKeyTimeListener;
    private OTAUpdateListener mOtaUpdateListener;
    private ResetLockListener mResetLockListener;
    private OpenModeListener modeListener;
    private AlarmSetListener alarmSetListener;
    private SetAutoOpenListener mSetAutoOpenListener;
    private SetAutoRSSIListener mSetAutoRSSIListener;
    /**
     * App type codes passed to initSdk. The chosen code is kept in AppType and sent to
     * BluetoothService as the imagetype extra.
     */
    public static final int SIGHOME = 1;
    public static final int BRANETO = 2;
    public static final int SIGGUANJIA = 3;
    public static final int SIGAPARTMENT = 4;
    public static final int SIGSHOOL = 5;
    public static final int SIGGUANJIA_NeW_3 = 6;
    public static final int DONGNAN = 7;
    /**
     * Static and public, so it outlives any instance. It is 0 until initSdk sets it, and start()
     * adds it to the Intent only on Android O and later.
     */
    public static int AppType = 0;
    /**
     * Delay in milliseconds, 10 s, before a pending action's timeout message is handled.
     * setBlueKeyAction and setFingerWithDataAction wait twice as long, 20 s.
     */
    private static final long DELAY_TIME = 10000;


    /**
     * Listener for the batch card add sent with cmdid 333. It is kept apart from mSetNfcsListener,
     * which serves the cmdid 16 batch, and no setter exists for it.
     */
    private SetSomeNBAddCardsListner setSomeNBAddCardsListner;


    /**
     * Must run before any action. It stores the context and app type and starts BluetoothService
     * with no cmdid. It then restores the saved RSSI threshold into the static
     * BluetoothService.RSSI_VALUE.
     */
    public void initSdk(Context context, int type) {
        mContext = context;
        AppType = type;
        startService();
        // Uses the same preference file and key that setRssi writes, so a threshold saved in an
        // earlier run survives a restart. When nothing has been saved yet, -55 is used.
        SharedPreferences preferences = mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE);
        BluetoothService.RSSI_VALUE = preferences.getInt("sp_rssi_value", -55);
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private SIGLockApi() {

    }

    /**
     * The unsynchronized first check keeps later calls free of the lock. The second check, made
     * inside the lock, stops two racing threads from both creating an instance. The first caller's
     * thread also decides which Looper mResultHandler binds to, because the handler is created
     * with the instance.
     */
    public static SIGLockApi getInstance() {
        if (mInstance == null) {
            synchronized (SIGLockApi.class) {
                if (mInstance == null) {
                    mInstance = new SIGLockApi();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts BluetoothService without a cmdid extra, the same bare start that setSIGLockAutoOpen
     * performs.
     */
    public void startService() {
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * Every command goes through here. From Android O the service is started with
     * startForegroundService, and the platform then requires the started service to call
     * startForeground within a few seconds. Older versions use plain startService and send no
     * imagetype extra.
     */
    private void start(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The app type chosen in initSdk travels with every command on newer Android versions.
            intent.putExtra("imagetype", AppType);
            mContext.startForegroundService(intent);
        } else
            mContext.startService(intent);
    }


    public Context getContext() {
        return mContext;
    }

    /**
     * Stores the caller's listener and registers the internal dfuProgressListener with the DFU
     * helper for this activity, so events reach the caller through that forwarder. The parameter
     * named mContext is the Activity argument and shadows the static field. Pair each call with
     * unregisterProgressListener on the same activity.
     */
    public void registerProgressListener(Activity mContext, DfuUpdateListener progressListener) {

        dfuUpdateListener = progressListener;
        DfuServiceListenerHelper.registerProgressListener(mContext, dfuProgressListener);

    }

    /**
     * Unregisters the forwarder and clears the stored listener. The progressListener argument is
     * never consulted, so the method clears whichever listener is current.
     */
    public void unregisterProgressListener(Activity mContext, DfuUpdateListener progressListener) {
        DfuServiceListenerHelper.unregisterProgressListener(mContext, dfuProgressListener);
        dfuUpdateListener = null;

    }

    /**
     * Sends cmdid 30 with the device's mac and the bean itself. Unlike the other actions it arms
     * no timeout, so mDfuListener hears back only if a message with what 30 reaches the handler.
     */
    public void dfuStatusAction(DevicesBean devicesBean, DfuStatusListener listener) {
        mDfuListener = listener;
        Intent intent = new Intent();
        intent.putExtra("cmdid", 30);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);


    }

    /**
     * Reads a version string for cmdid 28. Case 28 passes that string back, or an empty string
     * when the reply has none.
     */
    public void readMasterAction(DevicesBean devicesBean, ReadMasterListener listener) {
        mReadMasterListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 28);
        intent.putExtra("mac", devicesBean.getMac());
        start(intent);
        // Dropping any earlier timeout for the same id first leaves exactly one pending timeout,
        // so a repeated call restarts the timer instead of stacking a second one. The obj value of
        // -1 marks the message as a timeout for the handler.
        mResultHandler.removeMessages(28);
        Message msg = mResultHandler.obtainMessage(28, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Writes one card for cmdid 13, sending the card number together with its start and end times.
     * Case 13 reports only a status.
     */
    public void nfcCardAction(DevicesBean devicesBean, CardEntity entity, int type, NFCCardListener listener) {
        mNfcCardListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 13);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        // The card number is expected as a hex string, and StringUtils converts it to bytes before
        // it goes into the Intent.
        intent.putExtra("nfcid", StringUtils.hexStringToBytes(entity.getCardNum()));
        intent.putExtra("extra_start_time", entity.getStartTime());
        intent.putExtra("extra_end_time", entity.getEndTime());
        // The operation type travels through a static field of SetNFCidAction instead of an Intent
        // extra. It is assigned before start, so it is already in place when the service is
        // started.
        SetNFCidAction.mSettype = type;
        start(intent);
        mResultHandler.removeMessages(13);
        Message msg = mResultHandler.obtainMessage(13, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);


    }

    /**
     * Looks up a device mac from a serial for cmdid 10. Case 10 passes the mac back only when the
     * reply carries a non-empty one; otherwise, as on timeout, the listener gets an empty string.
     */
    public void getDeviceMacAction(String sn, GetMacListener listener) {
        mGetMacListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 10);
        intent.putExtra("sn", sn);
        start(intent);
        mResultHandler.removeMessages(10);
        Message msg = mResultHandler.obtainMessage(10, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * @param sn        设备SN号
     * @param deviceMac 设备mac地址
     * @param key       密钥
     * @param aesKey    默认aes密钥
     * @param productId 产品ID
     * @param listener  结果返回监听
     */
    public void setBlueKeyAction(String sn, String deviceMac, String key, String aesKey, String productId, SetBleKeyListener listener) {
        // Binds a key to a device for cmdid 2. Results arrive in stages through case 2 of the
        // handler, and this action uses the longer 20 s timeout.
        mSetBlueKeyListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 2);
        intent.putExtra("key", key);
        intent.putExtra("aeskey", aesKey);
        intent.putExtra("productid", productId);
        // An empty or null mac puts SetAesAction into bind mode and leaves the mac extra out, so
        // the Intent names the device only by sn. A non-empty mac turns bind mode off and is
        // passed along.
        if (TextUtils.isEmpty(deviceMac)) {
            SetAesAction.isBind = true;
        } else {
            SetAesAction.isBind = false;
            intent.putExtra("mac", deviceMac);
        }
        intent.putExtra("sn", sn);
        start(intent);
        mResultHandler.removeMessages(2);
        Message msg = mResultHandler.obtainMessage(2, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, 2 * DELAY_TIME);
    }

    /**
     * Sends cancel command 9 for actionMac, the device of the last openDeviceWithDict call.
     * mResultHandler calls this for every -1 timeout and for the open and password timeouts,
     * whichever action was running.
     */
    public void cancelAction() {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 9);
        intent.putExtra("mac", actionMac);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * Same cancel command, but for a mac the caller supplies instead of actionMac.
     */
    public void cancelAction(String mac) {
        Intent intent = new Intent();
        intent.putExtra("cmdid", 9);
        intent.putExtra("mac", mac);
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * 设置自动开锁
     *
     * @param device     设备信息
     * @param isOpen     是否自开
     * @param keyListBan 设备密钥
     */
    public void setSIGLockAutoOpen(DevicesBean device, boolean isOpen, KeyListBean keyListBan) {
        // Turns automatic opening on or off for one device by editing the shared DataUtils maps.
        // Turning it on stores the key under the device id and the bean under its mac, and turning
        // it off removes both entries. No listener is involved; the service is started without a
        // cmdid after the maps change.
        if (isOpen) {
            DataUtils.mBLueKeysMap.put(device.getDeviceid(), keyListBan);
            DataUtils.mDevicesMap.put(device.getMac(), device);
        } else {
            DataUtils.mBLueKeysMap.remove(device.getDeviceid());
            DataUtils.mDevicesMap.remove(device.getMac());
        }
        // Bare start with no cmdid and no timeout.
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
    }

    /**
     * 设置识别距离
     *
     * @param rssi     输入范围为 0~-100 具体选用那个值依据于手机的具体接收信号强度
     * @param listener 设置结果返回监听
     */
    public void setSIGLockAutoRSSI(int rssi, SetAutoRSSIListener listener) {
        // The listener is stored first because setRssi reports every outcome through it
        // synchronously, validation errors included.
        mSetAutoRSSIListener = listener;
        setRssi(rssi);
    }

    /**
     * The checks run in order: a missing initSdk first, then the range. Only a value that passes
     * both is saved.
     */
    private void setRssi(int rssi) {
        if (mContext == null) {
            //没有初始化Application
            notifySetRssiResult(SIGLockResp.newNoApplicationInit());
            return;
        }
        // The accepted range is -100 to 0 inclusive. -60 passes, while 5 or -120 is rejected with
        // ERRCODE_PARM_INVALID and nothing is saved.
        if (rssi > 0 || rssi < -100) {
            //值范围不对
            notifySetRssiResult(new SIGLockResp(SIGLockResp.ERRCODE_PARM_INVALID, "rssi范围不正确"));
            return;
        }
        //值范围正确
        SharedPreferences preferences = mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before success is reported. The
        // static BluetoothService.RSSI_VALUE is then set at once, matching what initSdk would load
        // on the next start.
        preferences.edit().putInt("sp_rssi_value", rssi).commit();
        BluetoothService.RSSI_VALUE = rssi;
        notifySetRssiResult(SIGLockResp.newSuccessResp());
    }

    /**
     * Null-safe delivery to whichever RSSI listener was last set.
     */
    private void notifySetRssiResult(SIGLockResp resp) {
        if (mSetAutoRSSIListener != null) {
            mSetAutoRSSIListener.result(resp);
        }
    }
    /**
     * 获取当前设置的rssi值
     *
     * @return
     */
    public int getRssi() {
        // Before initSdk this returns 0 and also reports the no-init error to the RSSI listener,
        // so a getRssi call can trigger a callback registered through setSIGLockAutoRSSI.
        if (mContext == null) {
            //没有初始化Application
            notifySetRssiResult(SIGLockResp.newNoApplicationInit());
            return 0;
        }
        SharedPreferences preferences = mContext.getSharedPreferences("siglock_sdk_config", Context.MODE_PRIVATE);
        // When nothing has been saved, the current BluetoothService.RSSI_VALUE is returned
        // instead; right after initSdk that is -55.
        int rssi = preferences.getInt("sp_rssi_value", BluetoothService.RSSI_VALUE);
        Log.e("sdk", "rssi====" + rssi);
        return rssi;
    }

    /**
     * 打开或关闭设备
     *
     * @param devicesBean
     * @param keyListBan  设备密钥
     * @param listener    开锁结果返回
     */
    public void openDeviceWithDict(DevicesBean devicesBean, KeyListBean keyListBan, OpenDeviceListener listener) {
        // Opens the lock for cmdid 3. If either early check fails, the listener is answered
        // immediately with empty version and elec strings, and no Intent or timeout follows.
        // Otherwise the result comes later through case 3, or the 105 timeout reports a failure
        // chosen by connection step.
        mOpenWithDictListener = listener;
        if (TextUtils.isEmpty(devicesBean.getDeviceid())) {
            //参数不正确
            if (mOpenWithDictListener != null) {
                mOpenWithDictListener.result(new SIGLockResp(SIGLockResp.ERRCODE_PARM_INVALID, "参数错误"), "", "");
            }
            return;
        }
        // Bluetooth state comes from the static flag BluetoothService.isBlueEnabled; when it is
        // false, nothing is sent.
        if (!BluetoothService.isBlueEnabled) {
            if (mOpenWithDictListener != null) {
                mOpenWithDictListener.result(SIGLockResp.newNoBlueResp(), "", "");
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 3);
        intent.putExtra("key", keyListBan);
        intent.putExtra("deviceid", devicesBean.getDeviceid());
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("name", devicesBean.getName());
        intent.putExtra("mac", devicesBean.getMac());
        // The mac is remembered so that the no-argument cancelAction, which the timeouts use,
        // targets this device.
        actionMac = devicesBean.getMac();
        start(intent);

        //针对于单次操作的 检测超时
        startTimeOutCheck(false, devicesBean);
    }

    /**
     * 设备超时检测
     *
     * @param isAutoAcion 是否是自开启的
     * @param devicesBean 超时设备实体
     */
    public void startTimeOutCheck(boolean isAutoAcion, DevicesBean devicesBean) {

        // Arms the 105 open timeout. It carries no obj, so the handler's generic -1 cancel does
        // not run, and case 105 cancels on its own. The Bundle tells case 105 whether the open was
        // automatic and which device to report to observers. A new call replaces any pending 105,
        // so only the latest open is timed.
        mResultHandler.removeMessages(105);
        Message msg = mResultHandler.obtainMessage(105);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("extra_isopen", isAutoAcion);
        mBundle.putSerializable("extra_device", devicesBean);
        msg.setData(mBundle);
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    /**
     * 获取开锁记录返回
     *
     * @param mResp
     * @param record
     */
    private void notifyRecordResult(SIGLockResp mResp, List<OpenRecordsBean> record) {
        if (mOpenRecordListener != null)
            mOpenRecordListener.result(mResp, record);
    }

    /**
     * 获取电池信息返回
     *
     * @param mResp
     * @param elecBean
     */
    private void notifyLockElec(SIGLockResp mResp, LockStatusBean elecBean) {
        if (mLockElecListener != null)
            mLockElecListener.result(mResp, elecBean);
    }

    /**
     * Observers of automatic open attempts; null and duplicate entries are refused on add.
     */
    private List<AutoOpenObserver> autoOpenObservers = new ArrayList<>();

    public void addAutoOpenObserver(AutoOpenObserver observer) {
        if (observer != null && !autoOpenObservers.contains(observer)) {
            autoOpenObservers.add(observer);
        }
    }

    /**
     * Delivers one outcome to every registered observer in order of registration; handler cases
     * 103 to 106 call it. It walks the live ArrayList, so an observer that adds or removes
     * observers inside result makes the iterator throw ConcurrentModificationException.
     */
    public void notifyAllAutoOpen(SIGLockResp mResp, DevicesBean devicesBean, String version, String elec) {

        for (AutoOpenObserver observer : autoOpenObservers) {
            observer.result(mResp, devicesBean, version, elec);
        }
    }

    /**
     * Removes the observer if present; removing one that is not registered does nothing.
     */
    public void removeAutoOpenObserver(AutoOpenObserver observer) {
        autoOpenObservers.remove(observer);
    }


    /**
     * Sets a lock password for cmdid 4 after two local checks, each of which reports through the
     * listener at once. The timeout is message 107, which case 107 turns into a result chosen by
     * connection step.
     */
    public void setLockPasswordWithDeviceId(DevicesBean devicesBean, int index, String value, int type, SetLockPasswordListener listener) {
        mSetPWDListener = listener;
        if (devicesBean == null || TextUtils.isEmpty(devicesBean.getDeviceid())) {
            //没有设备id
            notifyPWDListener(new SIGLockResp(SIGLockResp.ERRCODE_PARM_INVALID, "设备ID参数错误"));
            return;
        }
        // The value must be exactly six characters that StringUtils.isNumeric accepts. "123456" is
        // sent, while "12345" or "1234567" fails with ERRCODE_PARM_INVALID and nothing is sent.
        if (TextUtils.isEmpty(value) || !StringUtils.isNumeric(value) || value.length() != 6) {
            //密码须为6位数字
            notifyPWDListener(new SIGLockResp(SIGLockResp.ERRCODE_PARM_INVALID, "数字密码参数错误"));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 4);
        intent.putExtra("extra_codekey_value", value);
        // The index is sent as the byte array from StringUtils.int2byte, not as an int.
        intent.putExtra("extra_codekey_index", StringUtils.int2byte(index));
        intent.putExtra("extra_codekey_type", type);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("mac", devicesBean.getMac());
        start(intent);
        startTimeOutModify();
    }

    /**
     * Posts message 107 with no obj after removing any pending one. Because the -1 check does not
     * apply, case 107 performs its own cancel.
     */
    private void startTimeOutModify() {
        mResultHandler.removeMessages(107);
        Message msg = mResultHandler.obtainMessage(107);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Null-safe delivery, used for the validation errors here and for the results from cases 4 and
     * 107.
     */
    private void notifyPWDListener(SIGLockResp resp) {
        if (mSetPWDListener != null) {
            mSetPWDListener.result(resp);
        }
    }

    /**
     * 读取设备版本
     *
     * @param devicId
     * @param mac
     * @param listener
     */
    public void readVersionAcion(String devicId, String mac, ReadVersionListener listener) {
        // Reads the version for cmdid 11. Case 11 passes sn and version back only when both are
        // present in the reply; otherwise both are empty strings, which is what a timeout
        // produces.
        mReadVersionListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 11);
        intent.putExtra("sn", devicId);
        intent.putExtra("mac", mac);
        start(intent);
        mResultHandler.removeMessages(11);
        Message msg = mResultHandler.obtainMessage(11, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    /**
     * Central result dispatcher. It is created in the field initializer with the no-argument
     * Handler constructor, so it binds to the Looper of the thread that first calls getInstance,
     * and every listener callback runs on that thread. It expects what to be a command id and obj,
     * when present, to be an Integer status code.
     */
    public Handler mResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing every pending message with this id cancels the outstanding timeout when a
            // real result arrives. It also means the first progress or step message ends the
            // timeout for the rest of that operation.
            removeMessages(msg.what);
            // A -1 obj is the timeout marker posted by the action methods. The connection is
            // dropped first, and then the switch still runs, so most cases hand their listener a
            // SIGLockResp with code -1. obj has to print as an integer, since its string form is
            // parsed.
            if (msg.obj != null && Integer.valueOf(msg.obj.toString()) == -1) {
                //超时，手动断开连接
                cancelAction();
            }

            // Each case maps one command id to its listener. Most build a SIGLockResp from obj,
            // with the message text taken from ErrStringUtils.
            switch (msg.what) {
                // Batch add, cmdid 333. A present extra_remind_size marks an intermediate step and
                // reaches configSuccess with that count. Any message without it, the timeout
                // included, is the final result.
                case 333:
                    if (msg.getData() != null && msg.getData().getInt("extra_remind_size", -1) != -1) {
                        if (setSomeNBAddCardsListner != null) {
                            setSomeNBAddCardsListner.configSuccess(msg.getData().getInt("extra_remind_size", -1));
                        }
                    } else {
                        if (setSomeNBAddCardsListner != null) {
                            setSomeNBAddCardsListner.result(new SIGLockResp((Integer) msg.obj, ErrStringUtils.getErrmsg((Integer) msg.obj)));
                        }
                    }
                    break;
                // Key setup reports several stages under the same id, and each stage clears the
                // timer, so once the first stage arrives no timeout remains for this operation.
                case 2://设置密钥

                    // -1 means the message has no stage code, as with the timeout, whose Bundle is
                    // empty.
                    int gatebanStatus = msg.getData().getInt("extra_gateban_status", -1);
                    if (gatebanStatus != -1) {
                        // The connected stage notifies both the key listener and the peripheral
                        // listener.
                        if (gatebanStatus == GATEBAN_STATUS_CONNECTED_DEVICE) {
                            //已连接服务设备
                            mResultHandler.obtainMessage(2, -2);
                            if (mSetBlueKeyListener != null) {
                                mSetBlueKeyListener.connectedDevice();
                            }
                            if (mPerListener != null) {
                                mPerListener.connectedDevice();
                            }
                        } else {
                            //已设置密钥
                            if (gatebanStatus == GATEBAN_STATUS_SET_KEY) {
                                // Stage 2004 carries the device data. mac, imei, imsi, version and
                                // elec default to empty strings when absent, and isNBInit defaults
                                // to 0.
                                if (mSetBlueKeyListener != null) {
                                    String imei = msg.getData().getString("imei", "");
                                    String imsi = msg.getData().getString("imsi", "");
                                    String version = msg.getData().getString("version", "");
                                    String elec = msg.getData().getString("elec", "");
                                    // isNBInit is read as an int with a default of 0 when the
                                    // reply does not carry it.
                                    int isNBInit = msg.getData().getInt("isNBInit", 0);
                                    mSetBlueKeyListener.result(new SIGLockResp((Integer) msg.obj,
                                            ErrStringUtils.getErrmsg((Integer) msg.obj)),
                                            msg.getData().getString("mac"),
                                            imei, imsi, elec, version, isNBInit);
                                }
                            } else {
                                // Any other stage code, including 2002, 2003 and 2005, yields the
                                // status with empty fields.
                                if (mSetBlueKeyListener != null) {
                                    mSetBlueKeyListener.result(new SIGLockResp((Integer) msg.obj,
                                            ErrStringUtils.getErrmsg((Integer) msg.obj)), "", "", "", "", "", 0);
                                }
                            }
                        }
                    } else {
                        if (gatebanStatus == -1) {
                            // With no stage code, the result depends on the step BluetoothService
                            // had reached. Searching and service discovery report a timeout,
                            // connecting reports a connection failure, sending reports a send
                            // failure, and any other step reports ERRCODE_OTHERS. So a timeout
                            // that fires during STEP_CONNECTING gives newConnectFailResp, not code
                            // -1.
                            switch (BluetoothService.mStatus) {
                                case BluetoothService.STEP_SEARCHING:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newTimeoutResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case BluetoothService.STEP_CONNECTING:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newConnectFailResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case BluetoothService.STEP_DISCORYING:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newTimeoutResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                case BluetoothService.STEP_SENDDATA:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(SIGLockResp.newSentFailResp(), "", "", "", "", "", 0);
                                    }
                                    break;
                                default:
                                    if (mSetBlueKeyListener != null) {
                                        mSetBlueKeyListener.result(new SIGLockResp(SIGLockResp.ERRCODE_OTHERS, "其他错误"), "", "", "", "", "", 0);
                                    }
                                    break;
                            }
                        } else {
                            if (mSetBlueKeyListener != null) {
                                mSetBlueKeyListener.result(new SIGLockResp((Integer) msg.obj,
                                        ErrStringUtils.getErrmsg((Integer) msg.obj)), "", "", "", "", "", 0);
                            }
                        }
                    }
                    break;
                case 3:

                    // A result for the open ends the separate 105 timer, which removeMessages(3)
                    // at the top would not touch.
                    SIGLockApi.this.mResultHandler.removeMessages(105);
                    //开锁返回
                    if (mOpenWithDictListener != null) {

                        String versionInfo = msg.getData().getString("extra_version");
                        String elec = msg.getData().getString("extra_elec");
                        mOpenWithDictListener.result(new SIGLockResp((Integer) msg.obj,
                                        ErrStringUtils.getErrmsg((Integer) msg.obj)),
                                versionInfo, elec);
                    }

                    break;
                case 4:
                    // Likewise, the password reply stops the 107 timer.
                    mResultHandler.removeMessages(107);
                    notifyPWDListener(new SIGLockResp((Integer) msg.obj,
                            ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // OTA, cmdid 8. Messages that carry extra_ota_progress are progress values, and
                // the first of them also clears the timeout, so a transfer is no longer timed once
                // progress has started. Any other message is the final result.
                case 8:
                    if (msg.getData() != null && msg.getData().getInt("extra_ota_progress", -1) != -1) {
                        //进度回传
                        if (mOtaUpdateListener != null) {
                            mOtaUpdateListener.otaUpdateProgress(msg.getData().getInt("extra_ota_progress", -1));
                        }
                    } else {
                        if (mOtaUpdateListener != null) {
                            mOtaUpdateListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)));
                        }
                    }
                    break;
                // On timeout the Bundle is empty, so this branch reports an empty mac with code
                // -1.
                case 10:
                    if (TextUtils.isEmpty(msg.getData().getString("mac", ""))) {
                        //mac错误
                        if (mGetMacListener != null) {
                            mGetMacListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)), "");
                        }
                    } else {
                        //mac正确
                        if (mGetMacListener != null) {
                            mGetMacListener.result(new SIGLockResp((Integer) msg.obj,
                                            ErrStringUtils.getErrmsg((Integer) msg.obj)),
                                    msg.getData().getString("mac", ""));
                        }
                    }
                    break;
                case 11:
                    if (mReadVersionListener != null) {
                        String version = "";
                        String sn = "";
                        // Both fields must be non-empty for either to be used; a reply with only
                        // one of them yields two empty strings.
                        if (msg.getData() != null && !TextUtils.isEmpty(msg.getData().getString("sn")) && !TextUtils.isEmpty(msg.getData().getString("extra_version"))) {
                            sn = msg.getData().getString("sn");
                            version = msg.getData().getString("extra_version");
                        }
                        mReadVersionListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)), version, sn);
                    }
                    break;
                case 13:
                    if (mNfcCardListener != null)
                        mNfcCardListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // Peripheral key result with the mac and version from the reply. The version can
                // be null when the reply carries none.
                case 14:
                    if (mPerListener != null) {
                        String mac = "";
                        if (msg.getData() != null && !TextUtils.isEmpty(msg.getData().getString("mac"))) {
                            mac = msg.getData().getString("mac");
                        }
                        String version = msg.getData().getString("extra_version");
                        mPerListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)), mac, version);
                    }
                    break;
                case 15:
                    if (mSaveModeListener != null)
                        mSaveModeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // Same step-or-final split as case 333, for the cmdid 16 batch and its listener.
                case 16:
                    if (msg.getData() != null && msg.getData().getInt("extra_remind_size", -1) != -1) {
                        if (mSetNfcsListener != null) {
                            mSetNfcsListener.configSuccess(msg.getData().getInt("extra_remind_size", -1));
                        }
                    } else {
                        if (mSetNfcsListener != null)
                            mSetNfcsListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                case 17:
                    if (mSynLockListener != null)
                        mSynLockListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                case 18:
                    if (mSetTimeCodeListener != null)
                        mSetTimeCodeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                case 19:
                    if (mSetOpenTimeListener != null)
                        mSetOpenTimeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // Fingerprint enrollment. An extra_write_success value of "1" marks one accepted
                // step and calls startConfigFinger; any other message, the timeout included, ends
                // the operation.
                case 20:
                    if (msg.getData() != null && msg.getData().getString("extra_write_success", "").equals("1")) {
                        //成功一个
                        if (mSetFingerListener != null) {
                            mSetFingerListener.startConfigFinger();
                        }
                    } else {
                        if (mSetFingerListener != null)
                            mSetFingerListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                // Fingerprint upload with template data. It gets a single final result, timed at
                // 20 s by setFingerWithDataAction.
                case 32:
                    if (mSetFingerWithDataListener != null) {
                        mSetFingerWithDataListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                case 21:
                    if (mSetPersonCodeListener != null)
                        mSetPersonCodeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // Card registration. "1" reports one written step; otherwise the final result
                // carries the card from iccard, which is null when the reply has none.
                case 22:
                    if (msg.getData() != null && msg.getData().getString("extra_write_success", "").equals("1")) {
                        //一个成功
                        if (mSetPersonCardListener != null) {
                            mSetPersonCardListener.startConfigCard();
                        }
                    } else {
                        //最终结果
                        if (msg.getData() != null) {
                            String nfc = msg.getData().getString("iccard");
                            if (mSetPersonCardListener != null)
                                mSetPersonCardListener.result(new SIGLockResp((Integer) msg.obj,
                                        ErrStringUtils.getErrmsg((Integer) msg.obj)), nfc);
                        } else {
                            if (mSetPersonCardListener != null)
                                mSetPersonCardListener.result(new SIGLockResp((Integer) msg.obj,
                                        ErrStringUtils.getErrmsg((Integer) msg.obj)), "");
                        }
                    }
                    break;
                case 23:
                    if (mPersonDataListener != null)
                        mPersonDataListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    break;
                // Master update uses the same progress-or-result split as case 8.
                case 24:
                    if (msg.getData() != null && msg.getData().getInt("extra_ota_progress", -1) != -1) {
                        //进度回传
                        if (mMasterUpdateListener != null) {
                            mMasterUpdateListener.masterUpdateProgress(msg.getData().getInt("extra_ota_progress", -1));
                        }
                    } else {
                        if (mMasterUpdateListener != null) {
                            mMasterUpdateListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)));
                        }
                    }
                    break;
                // Record sync streams one OpenRecordsBean per message to readedRecordData, and
                // each message clears the 25 timeout. A message without a record ends the stream.
                case 25:
                    if (msg.getData() != null && msg.getData().getSerializable("extra_record") != null) {
                        //记录回传
                        if (mRecordSynListener != null) {
                            mRecordSynListener.readedRecordData((OpenRecordsBean) msg.getData().getSerializable("extra_record"));
                        }
                    } else {
                        if (mRecordSynListener != null) {
                            // Status 5 returns without calling result, so for that code the
                            // listener gets no final callback. A timeout (-1) or any other status
                            // still reaches result.
                            if ((Integer) msg.obj == 5) {
                                return;
                            }
                            mRecordSynListener.result(new SIGLockResp((Integer) msg.obj,
                                    ErrStringUtils.getErrmsg((Integer) msg.obj)));
                        }
                    }
                    break;
                case 26:
                    if (mX4ModifyKeyTimeListener != null) {
                        mX4ModifyKeyTimeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                case 27:
                    if (mResetLockListener != null) {
                        mResetLockListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                // The master version is an empty string when the reply carries none, as on
                // timeout.
                case 28:
                    String version = "";
                    if (!TextUtils.isEmpty(msg.getData().getString("extra_version"))) {
                        version = msg.getData().getString("extra_version");
                    }
                    if (mReadMasterListener != null) {
                        mReadMasterListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)), version);
                    }
                    break;
                case 29:
                    if (modeListener != null) {

                        modeListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                case 30:
                    if (mDfuListener != null) {
                        mDfuListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                case 31:
                    if (alarmSetListener != null) {
                        alarmSetListener.result(new SIGLockResp((Integer) msg.obj,
                                ErrStringUtils.getErrmsg((Integer) msg.obj)));
                    }
                    break;
                // Cases 101 and 102 always answer the manual open listener with a fixed response
                // and never read obj.
                case 101://未打开蓝牙
                    //未打开蓝牙
                    if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newNoBlueResp(), "", "");
                    }
                    return;
                case 102://未连接
                    //未连接
                    if (mOpenWithDictListener != null) {
                        mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                    }
                    return;
                // extra_isopen chooses who hears the result. When it is true, every
                // AutoOpenObserver gets the result along with the device from extra_device; when
                // it is false, the manual open listener gets it.
                case 103://未找到设备
                    //未找到设备
                    if (msg.getData().getBoolean("extra_isopen")) {
                        DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                        notifyAllAutoOpen(SIGLockResp.newNoServiceOrCharacteristicResp(), devicesBean, "", "");
                    } else {
                        if (mOpenWithDictListener != null) {
                            mOpenWithDictListener.result(SIGLockResp.newNoServiceOrCharacteristicResp(), "", "");
                        }
                    }
                    return;
                case 104://未设置密钥
                    if (msg.getData().getBoolean("extra_isopen")) {
                        DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                        notifyAllAutoOpen(SIGLockResp.newCodeKeyInvalid(), devicesBean, "", "");
                    } else {
                        if (mOpenWithDictListener != null) {
                            mOpenWithDictListener.result(SIGLockResp.newCodeKeyInvalid(), "", "");
                        }
                    }
                    return;
                // Open timeout posted by startTimeOutCheck. It disconnects first and then maps the
                // step BluetoothService reached to a response. For example, an automatic open that
                // stalls at STEP_SENDDATA notifies the observers with newSentFailResp.
                case 105:
                    //开门超时
                    SIGLockApi.this.cancelAction();
                    SIGLockApi.this.mResultHandler.removeMessages(105);
                    boolean isOpen = msg.getData().getBoolean("extra_isopen");
                    switch (BluetoothService.mStatus) {
                        // The searching step and the default branch always report to the manual
                        // open listener, even when extra_isopen is true, so observers hear nothing
                        // from those timeouts.
                        case BluetoothService.STEP_SEARCHING:
                            //开锁返回
                            if (mOpenWithDictListener != null) {
                                mOpenWithDictListener.result(SIGLockResp.newTimeoutResp(), "", "");
                            }
                            break;
                        case BluetoothService.STEP_CONNECTING:
                            if (isOpen) {
                                //自开时连接失败
                                DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                                notifyAllAutoOpen(SIGLockResp.newConnectFailResp(), devicesBean, "", "");
                            } else {
                                //开锁返回
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                                }
                            }
                            break;
                        case BluetoothService.STEP_DISCORYING:
                            if (isOpen) {
                                //自开时state失败
                                DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                                notifyAllAutoOpen(SIGLockResp.newConnectFailResp(), devicesBean, "", "");
                            } else {
                                //开锁返回
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newConnectFailResp(), "", "");
                                }
                            }
                            break;
                        case BluetoothService.STEP_SENDDATA:
                            if (isOpen) {
                                //发送失败
                                DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                                notifyAllAutoOpen(SIGLockResp.newSentFailResp(), devicesBean, "", "");
                            } else {
                                //开锁返回
                                if (mOpenWithDictListener != null) {
                                    mOpenWithDictListener.result(SIGLockResp.newSentFailResp(), "", "");
                                }
                            }
                            break;
                        default:
                            if (mOpenWithDictListener != null) {
                                mOpenWithDictListener.result(new SIGLockResp(SIGLockResp.ERRCODE_OTHERS, "开门超时"), "", "");
                            }
                            break;

                    }

                    return;
                // Outcome of an automatic open, read from obj: 0 means success, 0xff unsupported,
                // 0x80 an invalid code key, and any other value an open failure. Each outcome goes
                // out with the device, version and elec from the Bundle; for example, obj 0x80,
                // which is 128, yields newCodeKeyInvalid. obj is cast straight to int here, so it
                // must be present.
                case 106:
                    int status = (int) msg.obj;
                    DevicesBean devicesBean = (DevicesBean) msg.getData().getSerializable("extra_device");
                    String versionInfo = msg.getData().getString("extra_version");
                    String elec = msg.getData().getString("extra_elec");
                    switch (status) {
                        case 0:
                            notifyAllAutoOpen(SIGLockResp.newSuccessResp(), devicesBean, versionInfo, elec);
                            break;
                        case 0xff:
                            notifyAllAutoOpen(SIGLockResp.newUnsupportResp(), devicesBean, versionInfo, elec);
                            break;
                        case 0x80:
                            notifyAllAutoOpen(SIGLockResp.newCodeKeyInvalid(), devicesBean, versionInfo, elec);
                            break;
                        default:
                            notifyAllAutoOpen(SIGLockResp.newOpenFaile(), devicesBean, versionInfo, elec);
                            break;

                    }
                    return;
                // Password timeout from startTimeOutModify. It disconnects and maps the connection
                // step to a response for the password listener, falling back to ERRCODE_OTHERS
                // with its own message.
                case 107:
                    //修改密码超时
                    SIGLockApi.this.cancelAction();
                    SIGLockApi.this.mResultHandler.removeMessages(105);
                    switch (BluetoothService.mStatus) {
                        case BluetoothService.STEP_SEARCHING:
                            notifyPWDListener(SIGLockResp.newTimeoutResp());
                            break;
                        case BluetoothService.STEP_CONNECTING:
                            notifyPWDListener(SIGLockResp.newConnectFailResp());
                            break;
                        case BluetoothService.STEP_DISCORYING:
                            notifyPWDListener(SIGLockResp.newConnectFailResp());
                            break;
                        case BluetoothService.STEP_SENDDATA:
                            notifyPWDListener(SIGLockResp.newSentFailResp());
                            break;
                        default:
                            notifyPWDListener(new SIGLockResp(SIGLockResp.ERRCODE_OTHERS, "修改密码超时"));
                            break;

                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Adds a batch of cards for cmdid 333, which case 333 handles. The static type of
     * SetSomeNewBlueIdAction is set to OP_SOME_ADD before the start.
     */
    public void setSomeAddCardsAction(DevicesBean devicesBean, List<IcListBean> ids, SetSomeNBAddCardsListner listener) {
        setSomeNBAddCardsListner = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 333);
        intent.putExtra("sn", devicesBean.getDeviceid());
        // The list is cast to Serializable for putExtra, so the caller's List must be
        // serializable, as ArrayList is; any other list makes the cast throw ClassCastException.
        intent.putExtra("nfcs", (Serializable) ids);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        SetSomeNewBlueIdAction.mSettype = SetSomeNewBlueIdAction.OP_SOME_ADD;
        start(intent);
        mResultHandler.removeMessages(333);
        Message msg = mResultHandler.obtainMessage(333, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * Same batch shape as setSomeAddCardsAction, but for cmdid 16, with the static type of
     * SetSomeNFCidAction and with mSetNfcsListener.
     */
    public void setSomeCardsAction(DevicesBean devicesBean, List<IcListBean> ids, SetSomeCardsListner listener) {
        mSetNfcsListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 16);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("nfcs", (Serializable) ids);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        SetSomeNFCidAction.mSettype = SetSomeNFCidAction.OP_SOME_ADD;
        start(intent);
        mResultHandler.removeMessages(16);
        Message msg = mResultHandler.obtainMessage(16, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Sends a time value to the lock as the int extra_time under cmdid 17, and logs the mac.
     */
    public void synLockTimeAction(DevicesBean devicesBean, int millis, SynLockTimeListener listener) {
        mSynLockListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 17);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        Log.e("sdk", "synLockTimeAction  mac" + devicesBean.getMac());
        intent.putExtra("extra_time", millis);
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(17);
        Message msg = mResultHandler.obtainMessage(17, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * Time-limited code key for cmdid 18. index must be a decimal string, because Integer.valueOf
     * throws NumberFormatException on anything else before the Intent is sent. isAdmin travels as
     * the string "1" or "0".
     */
    public void setTimeCodeKeyAction(DevicesBean devicesBean, String code, String
            index, int type, long startTime, long endTime, boolean
                                             isAdmin, SetTimeCodeListener listener) {
        mSetTimeCodeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 18);
        intent.putExtra("extra_codekey_value", code);
        intent.putExtra("extra_codekey_index", StringUtils.int2byte(Integer.valueOf(index)));
        intent.putExtra("extra_codekey_type", type);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_is_admin", isAdmin ? "1" : "0");
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(18);
        Message msg = mResultHandler.obtainMessage(18, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Sets a duration, extra_due_time, under cmdid 19, and also sends the device's key.
     */
    public void setOpenTimeAction(DevicesBean devicesBean, int time, int type, KeyListBean
            keys, SetOpenTimeListener listener) {
        mSetOpenTimeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 19);
        intent.putExtra("extra_codekey_type", type);
        intent.putExtra("extra_due_time", time);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("key", keys);
        start(intent);
        mResultHandler.removeMessages(19);
        Message msg = mResultHandler.obtainMessage(19, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Fingerprint enrollment for cmdid 20. index is parsed as in setTimeCodeKeyAction, and the two
     * flags fold into a type from 1 to 4; for example, a non-admin with a time window sends 4.
     * Case 20 reports each accepted step and then the final result.
     */
    public void setFingerAction(DevicesBean devicesBean, int opType, String index, String userId, boolean
            isAdmin, boolean isTimeLimit, long
                                        startTime, long endTime, SetFingerListener listener) {
        mSetFingerListener = listener;
        byte[] b_index = StringUtils.int2byte(Integer.valueOf(index));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 20);
        intent.putExtra("extra_codekey_index", b_index);
        intent.putExtra("extra_userid", userId);
        // type=1 管理员（不限制次数  不限制时间）
        // type=2 管理员（不限制次数  时间段开锁）
        // type=3 普通用户（限制次数  不限制时间）
        // type=4 普通用户（限制次数 时间段开锁）
        if (isAdmin) {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 2 : 1);
        } else {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 4 : 3);
        }
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        // opType reaches the service through a static field of PersonFingerSetAction, set just
        // before start.
        PersonFingerSetAction.OP_TYPE = opType;
        start(intent);
        mResultHandler.removeMessages(20);
        Message msg = mResultHandler.obtainMessage(20, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * Person code key for cmdid 21, with the same 1 to 4 type folding as setFingerAction. Unlike
     * setLockPasswordWithDeviceId, pwd is not checked here.
     */
    public void setPersonCodeAction(DevicesBean devicesBean, int mOpCode, String
            index, String pwd, String userId, boolean isAdmin, boolean isTimeLimit, long startTime, long
                                            endTime, SetPersonCodeListener listener) {
        mSetPersonCodeListener = listener;
        byte[] b_index = StringUtils.int2byte(Integer.valueOf(index));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 21);
        intent.putExtra("extra_codekey_value", pwd);
        intent.putExtra("extra_codekey_index", b_index);
        intent.putExtra("extra_userid", userId);
        // type=1 管理员（不限制次数  不限制时间）
        // type=2 管理员（不限制次数  时间段开锁）
        // type=3 普通用户（限制次数  不限制时间）
        // type=4 普通用户（限制次数 时间段开锁）
        if (isAdmin) {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 2 : 1);
        } else {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 4 : 3);
        }
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        // mOpCode is handed over through a static field of PersonCodeKeyAddAction rather than an
        // extra.
        PersonCodeKeyAddAction.mOpCode = mOpCode;
        start(intent);
        mResultHandler.removeMessages(21);
        Message msg = mResultHandler.obtainMessage(21, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * Card registration for cmdid 22. The type is 1 for an admin and 2 otherwise, with no
     * time-limit flag, yet start and end times are still sent. The op code goes through the static
     * OP_TYPE of PersonICSetAction.
     */
    public void setPersonIccardAcion(DevicesBean devicesBean, int mOpCode, String
            index, String userId, boolean isAdmin, long startTime, long endTime,
                                     SetPersonCardListener listener) {
        mSetPersonCardListener = listener;
        byte[] b_index = StringUtils.int2byte(Integer.valueOf(index));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 22);
        intent.putExtra("extra_codekey_index", b_index);
        intent.putExtra("extra_userid", userId);
        // type=1 管理员
        // type=2 普通用户
        if (isAdmin) {
            intent.putExtra("extra_codekey_type", 1);
        } else {
            intent.putExtra("extra_codekey_type", 2);
        }
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        PersonICSetAction.OP_TYPE = mOpCode;
        start(intent);
        mResultHandler.removeMessages(22);
        Message msg = mResultHandler.obtainMessage(22, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Deletes a user's data by user id for cmdid 23.
     */
    public void persenDataDeleteAction(DevicesBean devicesBean, String userId, PersonDataListener
            listener) {
        mPersonDataListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 23);
        intent.putExtra("extra_userid", userId);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(23);
        Message msg = mResultHandler.obtainMessage(23, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Master update for cmdid 24. Progress messages in case 24 clear its timeout.
     */
    public void startMasterUpdateAction(DevicesBean devicesBean, String path, String fileName,
                                        MasterUpdateListener listener) {
        mMasterUpdateListener = listener;
        Intent intent = new Intent();
        intent.putExtra("cmdid", 24);
        // The path is sent as given, unlike otaUpdateAction, which joins directory and name
        // itself.
        intent.putExtra("filepath", path);
        intent.putExtra("filename", fileName);
        intent.putExtra("mac", devicesBean.getMac());
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
        mResultHandler.removeMessages(24);
        Message mResultMsg = mResultHandler.obtainMessage(24, -1);
        mResultHandler.sendMessageDelayed(mResultMsg, DELAY_TIME);
    }

    /**
     * Record sync for cmdid 25; records stream back one at a time through case 25.
     */
    public void synRecordAction(DevicesBean devicesBean, RecordSynListener listener) {
        mRecordSynListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 25);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(25);
        Message msg = mResultHandler.obtainMessage(25, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Changes a key's start and end times for cmdid 26.
     */
    public void modifyKeyDuetime(DevicesBean devicesBean, int minor, String
            keyIndex, long startTime, long endTime, X4ModifyKeyTimeListener listener) {
        mX4ModifyKeyTimeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 26);
        // Here the index is sent as an Integer extra rather than the int2byte array the other key
        // commands use, and minor travels as the key type.
        intent.putExtra("extra_codekey_index", Integer.valueOf(keyIndex));
        intent.putExtra("extra_codekey_type", minor);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(26);
        Message msg = mResultHandler.obtainMessage(26, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * OTA for cmdid 8. Progress and the final result arrive through case 8.
     */
    public void otaUpdateAction(DevicesBean devicesBean, String dirPath, String name,
                                OTAUpdateListener listener) {
        mOtaUpdateListener = listener;
        Intent intent = new Intent();
        intent.putExtra("cmdid", 8);
        // dirPath and name are joined with no separator added. "/sdcard/ota/" plus "fw.zip" gives
        // "/sdcard/ota/fw.zip", while a dirPath without the trailing slash gives
        // "/sdcard/otafw.zip".
        intent.putExtra("filepath", dirPath + name);
        intent.putExtra("filename", name);
        intent.putExtra("mac", devicesBean.getMac());
        intent.setClass(mContext, BluetoothService.class);
        start(intent);
        mResultHandler.removeMessages(8);
        Message mResultMsg = mResultHandler.obtainMessage(8, -1);
        mResultHandler.sendMessageDelayed(mResultMsg, DELAY_TIME);

    }

    /**
     * Reset command for cmdid 27, sending the lock's mac and bean.
     */
    public void resetLockAction(DevicesBean devicesBean, ResetLockListener resetLockListener) {
        mResetLockListener = resetLockListener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 27);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(27);
        Message msg = mResultHandler.obtainMessage(27, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);

    }

    /**
     * Always sends cmdid 14. The caller's cmdid only selects a sub-type through
     * SetPeripheralKeyAction.mCmdid, which is stored before the Intent is built because the branch
     * below reads it back.
     */
    public void setPeripheralKeyAction(int cmdid, DevicesBean devicesBean, String mac, KeysBean
            keysBean, int userId, PeripheralKeyListener listener) {
        mPerListener = listener;
        SetPeripheralKeyAction.mCmdid = cmdid;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 14);
        intent.putExtra("keys", keysBean);
        intent.putExtra("userid", userId);
        // Sub-type 5 sends no lock mac or serial. Sub-type 4 and every other value send both, so
        // the first and last branches do the same thing.
        if (SetPeripheralKeyAction.mCmdid == 4) {
            //门磁
            intent.putExtra("extra_lock_mac", devicesBean.getMac());
            intent.putExtra("extra_lock_sn", devicesBean.getDeviceid());
        } else if (SetPeripheralKeyAction.mCmdid == 5) {
            //遥控器
        } else {
            intent.putExtra("extra_lock_mac", devicesBean.getMac());
            intent.putExtra("extra_lock_sn", devicesBean.getDeviceid());
        }
        // The peripheral's own mac is optional, and the mac extra is left out when it is empty.
        if (!TextUtils.isEmpty(mac)) {
            intent.putExtra("mac", mac);
        }
        start(intent);
        mResultHandler.removeMessages(14);
        Message msg = mResultHandler.obtainMessage(14, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Sends a saving-mode time, as a long, for cmdid 15.
     */
    public void setSavingModeAction(DevicesBean devicesBean, long time, SavingModeListener listener) {
        mSaveModeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 15);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("time", time);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_gateban", devicesBean);
        start(intent);
        mResultHandler.removeMessages(15);
        Message msg = mResultHandler.obtainMessage(15, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    /**
     * Open mode for cmdid 29. Case 29 reports to modeListener, which only this method sets.
     */
    public void setOpenMode(DevicesBean deviceBean, int type, OpenModeListener listener) {
        modeListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 29);
        intent.putExtra("extra_open_mode", type);
        intent.putExtra("sn", deviceBean.getDeviceid());
        intent.putExtra("mac", deviceBean.getMac());
        intent.putExtra("extra_gateban", deviceBean);
        start(intent);
        mResultHandler.removeMessages(29);
        Message msg = mResultHandler.obtainMessage(29, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }

    /**
     * Fingerprint upload with the template data fsData for cmdid 32, using the longer 20 s
     * timeout.
     */
    public void setFingerWithDataAction(DevicesBean devicesBean, String index, String
            useId, boolean isAdmin, boolean isTimeLimit, long
                                                startTime, long endTime, String fsData, SetFingerWithDataListener listener) {

        mSetFingerWithDataListener = listener;
        // The type numbering differs from setFingerAction: here an admin sends 1 or 3 and a user 0
        // or 2. For example, an admin with a time window sends 3, where setFingerAction would send
        // 2.
        byte[] b_index = StringUtils.int2byte(Integer.valueOf(index));
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 32);
        intent.putExtra("extra_codekey_index", b_index);
        intent.putExtra("extra_userid", useId);
        // type=1 管理员（不限制时间）
        // type=3 管理员（时间段开锁）
        // type=0 普通用户（不限制时间）
        // type=2 普通用户（时间段开锁）
        if (isAdmin) {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 3 : 1);
        } else {
            intent.putExtra("extra_codekey_type", isTimeLimit ? 2 : 0);
        }
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("sn", devicesBean.getDeviceid());
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("extra_start_time", startTime);
        intent.putExtra("extra_end_time", endTime);
        intent.putExtra("fpData", fsData);
        start(intent);
        mResultHandler.removeMessages(32);
        Message msg = mResultHandler.obtainMessage(32, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, 2 * DELAY_TIME);
    }


    /**
     * Sends an alarm type and value for cmdid 31. The listener can also be swapped with
     * setAlarmSetListener.
     */
    public void alarmSetAction(DevicesBean devicesBean, int alarmType, int alarmValue, AlarmSetListener listener) {
        alarmSetListener = listener;
        Intent intent = new Intent();
        intent.setClass(mContext, BluetoothService.class);
        intent.putExtra("cmdid", 31);
        intent.putExtra("extra_gateban", devicesBean);
        intent.putExtra("mac", devicesBean.getMac());
        intent.putExtra("alarmType", alarmType);
        intent.putExtra("alarmValue", alarmValue);
        start(intent);
        mResultHandler.removeMessages(31);
        Message msg = mResultHandler.obtainMessage(31, -1);
        //超时
        mResultHandler.sendMessageDelayed(msg, DELAY_TIME);
    }


    /**
     * Forwarder registered with DfuServiceListenerHelper. Each callback passes the event to
     * dfuUpdateListener when one is set, and some also log, so the caller's listener can change
     * without re-registering with the library.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceConnecting(deviceAddress);
            }
            Log.e("blue", "连接");

        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceConnected(deviceAddress);
            }
            Log.e("blue", "连接成功");

        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("blue", "开始升级");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuProcessStarting(deviceAddress);
            }

        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.e("blue", "onDfuProcessStarted");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuProcessStarted(deviceAddress);
            }
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.e("blue", "进入dfu模式");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onEnablingDfuMode(deviceAddress);
            }
        }

        // Passes the percent, speeds and part counts through unchanged.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("blue", "升级中" + "percent" + percent + "speed===" + speed + "avgSpeed===" + avgSpeed);
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onFirmwareValidating(deviceAddress);
            }
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {

            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceDisconnecting(deviceAddress);
            }

        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDeviceDisconnected(deviceAddress);
            }
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.e("blue", "升级完成");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuCompleted(deviceAddress);
            }

        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e("blue", "取消升级");
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onDfuAborted(deviceAddress);
            }

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e("blue", "升级失败" + message);
            if (dfuUpdateListener != null) {
                dfuUpdateListener.onError(deviceAddress, error, errorType, message);
            }
        }
    };

    /**
     * Replaces the alarm listener without sending a command.
     */
    public void setAlarmSetListener(AlarmSetListener alarmSetListener) {
        this.alarmSetListener = alarmSetListener;
    }

    /**
     * 更新Service里的配置数据
     *
     * @param keysMap
     * @param devicesMap
     */
    public void upDateDeviceInfosAction(Map<String, KeyListBean> keysMap, Map<String, DevicesBean> devicesMap) {

        // Replaces the shared key and device maps wholesale. A non-null map clears the old entries
        // and copies all new ones, so an empty map just clears them, and null leaves that map as
        // it is. Unlike setSIGLockAutoOpen, no service start follows.
        if (keysMap != null) {
            DataUtils.mBLueKeysMap.clear();
            DataUtils.mBLueKeysMap.putAll(keysMap);
        }
        if (devicesMap != null) {
            DataUtils.mDevicesMap.clear();
            DataUtils.mDevicesMap.putAll(devicesMap);
        }
    }

    /**
     * The setters below swap a listener without starting an operation. The next result for that
     * operation goes to the new listener, until the matching action method overwrites the field
     * again.
     */
    public void setmNfcCardListener(NFCCardListener mNfcCardListener) {
        this.mNfcCardListener = mNfcCardListener;
    }

    public void setmGetMacListener(GetMacListener mGetMacListener) {
        this.mGetMacListener = mGetMacListener;
    }

    public void setmSetBlueKeyListener(SetBleKeyListener mSetBlueKeyListener) {
        this.mSetBlueKeyListener = mSetBlueKeyListener;
    }

    public void setmOpenWithDictListener(OpenDeviceListener mOpenWithDictListener) {
        this.mOpenWithDictListener = mOpenWithDictListener;
    }

    public void setmOpenRecordListener(OpenRecordListener mOpenRecordListener) {
        this.mOpenRecordListener = mOpenRecordListener;
    }

    public void setmLockElecListener(LockElecListener mLockElecListener) {
        this.mLockElecListener = mLockElecListener;
    }

    public void setmSetPWDListener(SetLockPasswordListener mSetPWDListener) {
        this.mSetPWDListener = mSetPWDListener;
    }

    public void setmReadVersionListener(ReadVersionListener mReadVersionListener) {
        this.mReadVersionListener = mReadVersionListener;
    }

    public void setmPerListener(PeripheralKeyListener mPerListener) {
        this.mPerListener = mPerListener;
    }

    public void setmSaveModeListener(SavingModeListener mSaveModeListener) {
        this.mSaveModeListener = mSaveModeListener;
    }

    public void setmSetNfcsListener(SetSomeCardsListner mSetNfcsListener) {
        this.mSetNfcsListener = mSetNfcsListener;
    }

    public void setmSynLockListener(SynLockTimeListener mSynLockListener) {
        this.mSynLockListener = mSynLockListener;
    }

    public void setmSetTimeCodeListener(SetTimeCodeListener mSetTimeCodeListener) {
        this.mSetTimeCodeListener = mSetTimeCodeListener;
    }

    public void setmSetOpenTimeListener(SetOpenTimeListener mSetOpenTimeListener) {
        this.mSetOpenTimeListener = mSetOpenTimeListener;
    }

    public void setmSetFingerListener(SetFingerListener mSetFingerListener) {
        this.mSetFingerListener = mSetFingerListener;
    }

    public void setmSetPersonCodeListener(SetPersonCodeListener mSetPersonCodeListener) {
        this.mSetPersonCodeListener = mSetPersonCodeListener;
    }

    public void setmSetPersonCardListener(SetPersonCardListener mSetPersonCardListener) {
        this.mSetPersonCardListener = mSetPersonCardListener;
    }

    public void setmPersonDataListener(PersonDataListener mPersonDataListener) {
        this.mPersonDataListener = mPersonDataListener;
    }

    public void setmMasterUpdateListener(MasterUpdateListener mMasterUpdateListener) {
        this.mMasterUpdateListener = mMasterUpdateListener;
    }

    public void setmRecordSynListener(RecordSynListener mRecordSynListener) {
        this.mRecordSynListener = mRecordSynListener;
    }

    public void setmX4ModifyKeyTimeListener(X4ModifyKeyTimeListener mX4ModifyKeyTimeListener) {
        this.mX4ModifyKeyTimeListener = mX4ModifyKeyTimeListener;
    }

    public void setmOtaUpdateListener(OTAUpdateListener mOtaUpdateListener) {
        this.mOtaUpdateListener = mOtaUpdateListener;
    }

    public void setmResetLockListener(ResetLockListener mResetLockListener) {
        this.mResetLockListener = mResetLockListener;
    }
}
