/*
 * Single-method callback that passes back only the response object for a time sync.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SynLockTimeListener {
    /**
     * 回调错误
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);
}
