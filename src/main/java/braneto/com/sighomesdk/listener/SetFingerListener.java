/*
 * Callback pair made of a response method and a separate notice that takes no arguments.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface SetFingerListener {

    void result(SIGLockResp sigLockResp);

    void startConfigFinger();
}
