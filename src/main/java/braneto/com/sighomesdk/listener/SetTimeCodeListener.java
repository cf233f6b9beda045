/*
 * Single-method callback whose one argument is the response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetTimeCodeListener {

    /**
     * @param sigLockResp 错误码
     */
    void result(SIGLockResp sigLockResp);
}
