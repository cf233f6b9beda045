/*
 * Single-method callback whose one argument is the response object.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface X4ModifyKeyTimeListener {


    void result(SIGLockResp sigLockResp);
}
