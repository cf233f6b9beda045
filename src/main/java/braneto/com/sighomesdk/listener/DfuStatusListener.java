/*
 * Single-method callback that delivers only a response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface DfuStatusListener {
    void result(SIGLockResp resp);
}
