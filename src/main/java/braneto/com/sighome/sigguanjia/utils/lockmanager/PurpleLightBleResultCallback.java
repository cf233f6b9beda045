/*
 * Result callbacks for Bluetooth lock work; only operateLockResult is abstract, so implementers
 * must supply it while the scan, connect and fingerprint callbacks default to doing nothing.
 */
package braneto.com.sighome.sigguanjia.utils.lockmanager;

import com.ixrirex.liblock.response.AbsResponse;

public interface PurpleLightBleResultCallback {
    /**
     * 扫描结果回调
     */
    default void onScanTo(boolean code) {
    }

    /**
     * 连接结果回调
     */
    default void onConnectTo(boolean code) {
    }

    /**
     * 门锁操作结果回调
     */
    void operateLockResult(int code, String message, AbsResponse response);

    /**
     * 指纹操作结果回调
     */
    default void fingerResult(int fingerCode, String message, AbsResponse response, String passwordAuthCode) {
    }
}
