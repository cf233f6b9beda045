/*
 * Single-method callback that passes back only the response object for a saving-mode setting.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SavingModeListener {
    /**
     * 回调成功
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);
}
