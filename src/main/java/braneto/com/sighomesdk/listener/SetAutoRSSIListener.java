/*
 * Single-method callback that passes back only the response object for an RSSI setting.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetAutoRSSIListener {

    /**
     * 回调success
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);
}
