/*
 * Single-method callback whose only argument is the response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface AlarmSetListener {
    void result(SIGLockResp resp);
}
