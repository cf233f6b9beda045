/*
 * Callback that returns a response plus two version strings, one for Bluetooth and one for
 * hardware.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface ReadVersionListener {

    void result(SIGLockResp resp, String bleVersion, String hardwareVersion);
}
