/*
 * Callback pair made of a response method and separate integer progress reports, with no range
 * fixed here.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface MasterUpdateListener {

    void result(SIGLockResp resp);

    void masterUpdateProgress(int progress);

}
