/*
 * Drives Bluetooth operations on one family of smart locks through the ICINLock singleton:
 * resetting a lock and enrolling a fingerprint. connect() scans for the lock's MAC and connects
 * only after the scan has seen it. Each public operation first checks whether that MAC is already
 * connected and otherwise runs connect(), resuming in its onConnectTo callback. Fingerprint
 * enrollment sends directly when an auth code is already held, or first registers the user as
 * admin through authorizedUser(). getMessage() turns lock result codes into user-facing text, and
 * the is* helpers classify model identifier strings.
 */
package braneto.com.sighome.sigguanjia.utils.lockmanager;

import android.bluetooth.BluetoothGatt;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.request.AddFingerprintRequest;
import com.ixrirex.liblock.request.AddUserRequest;
import com.ixrirex.liblock.request.ResetLockRequest;
import com.ixrirex.liblock.response.AbsResponse;
import com.ixrirex.liblock.response.AddFingerprintResponse;
import com.ixrirex.liblock.response.AddUserResponse;

import java.util.List;

import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class PurpleLightLockManager {
    private static final String TAG = "PupleLightLockManager";
    /**
     * Matches the lock's own success code, which getMessage maps to its case 0; FAILURE (-1) is a
     * local code that getMessage would send to its default branch, so callers using it always pass
     * their own message.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    /**
     * Same text that getMessage returns for code 100.
     */
    public static final String CONNECT_FAILURE = "蓝牙连接失败";

    /**
     * Shared by every connect() call in the process: cleared when a scan starts, set when the
     * target MAC is seen, and read when the scan finishes to decide whether to connect.
     */
    private static boolean isScanTo = false;

    /**
     * Holds only static members and is never instantiated.
     */
    private PurpleLightLockManager() {}

    /**
     * The reset outcome goes to resultCallback, while connection progress and scan failures go to
     * bleConnectCallback.
     */
    public static void resetLock(String mac,
                                 String lockId,
                                 String keyId,
                                 String superAdminId,
                                 String authCode,
                                 PurpleLightBleResultCallback resultCallback,
                                 PurpleLightBleResultCallback bleConnectCallback) {

        final ResetLockRequest resetLockRequest = new ResetLockRequest();
        resetLockRequest.setLockId(lockId);
        resetLockRequest.setKeyId(keyId);
        resetLockRequest.setSuperAdminId(superAdminId);
        resetLockRequest.setAuthKey(authCode);

        // The MAC is uppercased both here and for connect(), so the scanned device MAC must match
        // in uppercase for connect() to find it.
        if (ICINLock.Companion.getInstance().isConnected(mac.toUpperCase()))
        {
            // An existing connection is reported through onConnectTo(true), while a fresh one is
            // reported as operateLockResult(SUCCESS, ...), so bleConnectCallback must handle both
            // forms.
            bleConnectCallback.onConnectTo(true);
            ICINLock.Companion.getInstance().send(resetLockRequest, (code, response) -> resultCallback.operateLockResult(code, getMessage(code),response));
            Log.e(TAG,"蓝牙已连接成功");
        } else {
            // Scan failures reach the anonymous operateLockResult below and are forwarded
            // unchanged to bleConnectCallback.
            connect(mac.toUpperCase(), new PurpleLightBleResultCallback() {
                @Override
                public void onConnectTo(boolean isSuccess) {
                    if (isSuccess)
                    {
                        bleConnectCallback.operateLockResult(SUCCESS,"蓝牙连接成功",null);
                        ICINLock.Companion.getInstance().send(resetLockRequest, (code, response) -> resultCallback.operateLockResult(code, getMessage(code),response));
                    } else {
                        bleConnectCallback.operateLockResult(FAILURE,CONNECT_FAILURE,null);
                    }
                }

                @Override
                public void operateLockResult(int code, String msg, AbsResponse response) {
                    bleConnectCallback.operateLockResult(code,msg,response);
                }
            });
        }
    }


    /**
     * Connects if needed and then enrolls the fingerprint; connection failure and scan failure
     * both end in callback.operateLockResult with FAILURE.
     */
    public static void addFingerprint(DevicesListResult.DevicesBean devicesBean,
                                      GetUseridResult getUseridResult,
                                      PurpleLightBleResultCallback callback) {

        String mac = devicesBean.getMac();
        if (ICINLock.Companion.getInstance().isConnected(mac.toUpperCase()))
        {
            sendAddFingerprint(devicesBean,getUseridResult,callback);
        } else {
            connect(mac.toUpperCase(), new PurpleLightBleResultCallback() {
                @Override
                public void onConnectTo(boolean isSuccess) {
                    if (isSuccess)
                    {
                        sendAddFingerprint(devicesBean,getUseridResult,callback);
                    } else {
                        callback.operateLockResult(FAILURE,CONNECT_FAILURE,null);
                    }
                }

                @Override
                public void operateLockResult(int code, String msg, AbsResponse response) {
                    callback.operateLockResult(code,msg,response);
                }
            });
        }
    }

    /**
     * Builds the fingerprint request from the device and user data; an empty or null auth code in
     * result means the user is not yet registered, so registration runs first in authorizedUser.
     */
    public static void sendAddFingerprint(DevicesListResult.DevicesBean bean,
                                          GetUseridResult result,
                                          PurpleLightBleResultCallback callback) {

        final AddFingerprintRequest fingerprint = new AddFingerprintRequest();

        // getLockID throws if the device id has no underscore, before anything is sent.
        fingerprint.setLockId(PurpleLightLockManager.getLockID(bean));

        fingerprint.setSuperAdminId(bean.getSuperAdminId());

        // The authorizing user is the logged-in user, turned into a string by concatenating with
        // an empty string.
        fingerprint.setAuthUserId(UserInfoManager.shareInst.getUserId()+"");

        fingerprint.setKeyId(result.getKeyId());

        fingerprint.setAuthCode(result.getAdminCode());

        fingerprint.setUserId(result.getUserid());

        fingerprint.setAlarmFinger((byte) 0);

        if (!TextUtils.isEmpty(result.getAuthCode())) {
            // The send callback can fire several times for one enrollment; a SUCCESS code with a
            // completeFlag other than 1 is only logged and produces no callback.
            ICINLock.Companion.getInstance().send(fingerprint, (code, response) -> {
                if (code == SUCCESS)
                {
                    AddFingerprintResponse fingerprintResponse = (AddFingerprintResponse) response;
                    Log.e(TAG,"添加指纹：" + new Gson().toJson(fingerprintResponse));
                    // Only the final enrollment step is reported
                    if (fingerprintResponse.getCompleteFlag() == 1)
                    {
                        // The auth code already held in result is handed back as the password auth
                        // code, since no registration happened on this path.
                        String passwordAuthCode = result.getAuthCode();
                        callback.fingerResult(code,getMessage(code),response,passwordAuthCode);

                    }
                } else {
                    callback.operateLockResult(code,getMessage(code),response);
                }

            });
        } else {
            authorizedUser(fingerprint,bean,result,callback);
        }

    }

    /**
     * Sends an admin registration first and only sends the prepared fingerprint request after it
     * succeeds; a failed registration reports its code and the fingerprint request is never sent.
     */
    public static void authorizedUser(AddFingerprintRequest fingerprintRequest,DevicesListResult.DevicesBean bean,GetUseridResult result,PurpleLightBleResultCallback callback) {

        final AddUserRequest addUserRequest = AddUserRequest.Companion.registerAdminRequest(PurpleLightLockManager.getLockID(bean),bean.getSuperAdminId(),result.getKeyId(),result.getUserid(),result.getAuthKey());
        ICINLock.Companion.getInstance().send(addUserRequest, (userCode, userResponse) -> {

            Log.e(TAG,"注册结果码：" + userCode);

            if (userCode == SUCCESS)
            {
                // The cast assumes a SUCCESS response to an add-user request is an
                // AddUserResponse; it is captured so the inner callback can read its auth code
                // later.
                AddUserResponse addUserResponse = (AddUserResponse) userResponse;
                ICINLock.Companion.getInstance().send(fingerprintRequest, (code, response) -> {
                    if (code == SUCCESS)
                    {
                        AddFingerprintResponse fingerprintResponse = (AddFingerprintResponse) response;
                        Log.e(TAG,"添加指纹：" + new Gson().toJson(fingerprintResponse));
                        if (fingerprintResponse.getCompleteFlag() == 1)
                        {
                            // On this path the password auth code comes from the lock's
                            // registration response rather than from result.
                            String passwordAuthCode = addUserResponse.getAuthCode();
                            callback.fingerResult(code,getMessage(code),response,passwordAuthCode);

                        }
                    } else {
                        callback.operateLockResult(code,getMessage(code),response);
                    }
                });
            } else {
                callback.operateLockResult(userCode,getMessage(userCode),userResponse);
            }
        });
    }



    /**
     * Failure is reported in two ways: a scan that never sees the MAC ends in
     * operateLockResult(FAILURE, ...), and a failed connection ends in onConnectTo(false); success
     * is only onConnectTo(true).
     */
    public static void connect(String mac, PurpleLightBleResultCallback resultCallback) {
        ICINLock.Companion.getInstance().scanDevices(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.e(TAG,bleDevice.getMac() + "   " + bleDevice.getName());
                // Exact, case-sensitive comparison, so the caller must pass the MAC in the same
                // case the scanner reports.
                if (mac.equals(bleDevice.getMac())) {
                    Log.e(TAG,"扫描成功");
                    // Cancelling the scan makes onScanFinished run, which then connects because
                    // isScanTo is now true.
                    ICINLock.Companion.getInstance().cancelScan();
                    Log.e(TAG,"断开扫描");
                    isScanTo = true;
                }
            }
            @Override
            public void onScanStarted(boolean success) {
                // Resets the flag so a device found by an earlier scan does not trigger a connect.
                isScanTo = false;
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.e(TAG,"扫描结束");
                if (isScanTo)
                {
                    ICINLock.Companion.getInstance().connect(mac, new BleConnectCallback() {
                        @Override
                        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                            resultCallback.onConnectTo(true);
                            Log.e(TAG,"蓝牙连接成功");
                        }

                        @Override
                        public void onConnectFail(BleDevice bleDevice, BleException exception) {
                            // Drops every connection before reporting failure, so a retry starts
                            // with nothing connected.
                            ICINLock.Companion.getInstance().disconnectAll();
                            resultCallback.onConnectTo(false);
                        }

                        @Override
                        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                            // Only logs, so a disconnect after a successful connect does not
                            // notify resultCallback.
                            Log.e(TAG,"已连接断开");
                        }
                    });
                } else {
                    resultCallback.operateLockResult(FAILURE,"扫描失败，未发现设备",null);
                }
            }
        });
    }

    /**
     * Keeps the underscore and everything after it, lowercased, behind a fixed prefix; for
     * example, deviceid "AB_12EF" gives index 2, substring "_12EF", and lock id "ICIN_12ef". An id
     * with no '_' makes indexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public static String getLockID(DevicesListResult.DevicesBean devicesBean)
    {
        String lockId = "ICIN" + devicesBean.getDeviceid()
                .substring(devicesBean.getDeviceid().indexOf('_'), devicesBean.getDeviceid().length())
                .toLowerCase();

        Log.e("sssssssssssssssssss",lockId);

        return lockId;
    }

    /**
     * Each model check below returns false for null and otherwise requires an exact,
     * case-sensitive match with the listed identifier(s).
     */
    public static boolean isHuoHeLock(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("Huohe001");
        }
    }
    public static boolean isPurpleLight(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("ZGLOCK001");
        }
    }
    /**
     * Three model identifiers count as fingerprint locks.
     */
    public static boolean isFingerLock(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("SL4D14") || s.equals("SL4D15") || s.equals("SL4D40");
        }
    }
    public static boolean isHBSLock(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("HBS001");
        }
    }

    public static boolean isYDLock(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("YD-D3B");
        }
    }

    public static boolean isYunLock(String s) {
        if (s == null)
        {
            return false;
        } else {
            return s.equals("YUNLOCK001");
        }
    }


    /**
     * Maps a result code to display text; for example, 8 gives "应答超时". Codes 104 and 105 break out
     * without assignment and keep the initial "蓝牙未连接", and any code not listed, including FAILURE,
     * gets "异常未知错误".
     */
    public static String getMessage(int code) {
        String massage = "蓝牙未连接";
        switch (code) {
            case 0:
                massage = "操作成功";
                break;
            case 4:
                massage = "用户未登记";
                break;
            case 5:
                massage = "参数错误";
                break;
            case 7:
                massage = "无权限";
                break;
            case 8:
                massage = "应答超时";
                break;
            case 9:
                massage = "权限校验错误";
                break;
            case 10:
                massage = "钥匙不存在";
                break;
            case 11:
                massage = "钥匙过期";
                break;
            case 12:
                massage = "钥匙数量达上限";
                break;
            case 13:
                massage = "钥匙无效";
                break;
            case 14:
                massage = "钥匙已存在";
                break;
            case 15:
                massage = "用户已存在";
                break;
            case 16:
                massage = "密码失效";
                break;
            case 17:
                massage = "无效指令";
                break;
            case 18:
                massage = "门锁时间异常";
                break;
            case 19:
                massage = "门锁 NB 芯片异常";
                break;
            case 20:
                massage = "门锁无 NB 芯片";
                break;
            case 24:
                massage = "升级程序长度超长";
                break;
            case 21:
                massage = "升级程序校验不通过";
                break;
            case 48:
                massage = "到达数目定义上限";
                break;
            case 49:
                massage = "密码已存在";
                break;
            case 50:
                massage = "禁止删除超管";
                break;
            case 102:
                massage = "蓝牙未打开";
                break;
            case 101:
                massage = "蓝牙连接超时";
                break;
            case 100:
                massage = "蓝牙连接失败";
                break;
            case 99:
                massage = "写数据异常";
                break;
            case 98:
                massage = "内部捕获异常";
                break;
            case 97:
                massage = "应答解析异常";
                break;
            case 96:
                massage = "锁端应答超时";
                break;
            // Deliberately grouped with 104 so both leave the initial message unchanged.
            case 105:
            case 104:
                break;
            case 103:
                massage = "lockId 格式错误";
                break;
            default:
                massage = "异常未知错误";
                break;
        }
        return massage;
    }

}
