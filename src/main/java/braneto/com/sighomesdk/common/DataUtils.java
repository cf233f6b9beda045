/*
 * Holds per-process cached session data in a lazily created singleton: user id, session id, a
 * millisecond time difference and a device alias, plus two shared static maps keyed by string.
 * getAlias computes the alias only on first need by calling setAlias. setAlias hashes the IMEI, a
 * digit string built from Build field lengths, ANDROID_ID and the Wi-Fi and Bluetooth MACs into an
 * uppercase MD5 hex string. It needs SIGLockApi to supply a Context. Static helpers build request
 * transaction ids, random uppercase strings and a brand-plus-model label.
 */
package braneto.com.sighomesdk.common;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.req.KeyListBean;

public class DataUtils {
    //缓存别名
    private String mCacheDeviceId;

    //缓存userID
    private String mCacheUserId;
    //缓存Session ID
    private String mCacheSessionid;
    //时间毫秒差
    private long mCacheDiffTime;

    public void setDiffTime(long diffTime) {
        mCacheDiffTime = diffTime;
    }

    public long getDiffTime() {
        return mCacheDiffTime;
    }

    //蓝牙 key 保存集合
    public static Map<String, KeyListBean> mBLueKeysMap = new HashMap<>();
    public static Map<String, DevicesBean> mDevicesMap = new HashMap<>();//缓存devices

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile DataUtils mInstance;

    private DataUtils() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static DataUtils getInstance() {
        if (mInstance == null) {
            synchronized (DataUtils.class) {
                if (mInstance == null) {
                    mInstance = new DataUtils();
                }
            }
        }
        return mInstance;
    }

    public String getUserId() {
        return mCacheUserId;
    }

    public void setUserId(String userId) {
        mCacheUserId = userId;
    }

    public String getSessionId() {
        return mCacheSessionid;
    }

    public void setSessionId(String sessionId) {
        mCacheSessionid = sessionId;
    }

    /**
     * Returns the hashed alias, not the raw ANDROID_ID setting.
     */
    public String getAndroidId() {
        return getAlias();
    }

    public void setAlias() {
        Context context = SIGLockApi.getInstance().getContext();
        TelephonyManager t = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String imei = "";
        try {
            // getDeviceId throws SecurityException without phone-state permission, in which case
            // imei stays empty and the hash still proceeds.
            imei = t.getDeviceId() == null ? "" : t.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        //硬件信息
        String buildDigits = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;

        String androidID = Settings.Secure.getString(SIGLockApi.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        WifiManager wm = (WifiManager) SIGLockApi.getInstance().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiMac = wm.getConnectionInfo().getMacAddress() == null ? "" : wm.getConnectionInfo().getMacAddress();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String btMac = adapter != null && adapter.getAddress() != null ? adapter.getAddress() : "";
        // Each of the 13 Build fields contributes the last digit of its length, so a 7-character
        // field gives "7" and a 12-character one gives "2". The result is prefixed with "35".
        String devIdShort = "35" + buildDigits;

        // Any change in one of these sources, such as a new MAC or a granted permission, changes
        // the resulting alias.
        String longId = imei + devIdShort + androidID + wifiMac + btMac;
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(longId.getBytes(), 0, longId.length());
        byte p_md5Data[] = md5.digest();
        String strTemp = new String();
        for (int i = 0; i < p_md5Data.length; i++) {
            // Masking turns the signed byte into 0–255, so byte -1 becomes 255 and then "ff".
            int b = (0x000000FF & p_md5Data[i]);

            // Values 0–15 give one hex digit, so a leading "0" keeps each byte at two characters,
            // for example 10 becomes "0a". That makes 16 bytes into 32 characters.
            if (b <= 0xF) {
                strTemp += "0";
            }
            strTemp += Integer.toHexString(b);
        }
        strTemp = strTemp.toUpperCase();
        mCacheDeviceId = strTemp;
    }

    public String getAlias() {
        // The alias is computed only while the cache is null or empty, and afterwards it is reused
        // for the life of the process.
        if (TextUtils.isEmpty(mCacheDeviceId)) {
            setAlias();
        }
        return mCacheDeviceId;
    }

    /**
     * 请求唯一标示
     * @return
     */
    public String getHttpTransid() {
        // Example shape: "ANDROID_13_" followed by 16 random letters, an underscore and the
        // current epoch milliseconds.
        return "ANDROID_13_" + getRandomString(16) + "_" + (new Date()).getTime() + "";

    }

    /**
     * 获取随机字符串
     *
     * @param length 字符串长度
     * @return {@link String}
     */
    public static String getRandomString(int length) {
        String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(26) yields indexes 0–25. A length of zero or less skips the loop and returns
            // an empty string.
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Joins brand and model with a single space.
     */
    public static String getModel() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
