/*
 * Observer that receives a response together with the device record, the device id string and the
 * open mode string.
 */
package braneto.com.sighomesdk.listener;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface AutoOpenObserver {

    void result(SIGLockResp resp, DevicesBean homeBean, String deviceId, String openMode);
}
