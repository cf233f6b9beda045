/*
 * Single-method callback that passes back only the response object for an open-mode setting.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface OpenModeListener {

    /**
     * 回调error
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);
}
