/*
 * Single-method callback that passes back only the response object for a fingerprint operation.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetFingerWithDataListener {
    /**
     *
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);

}
