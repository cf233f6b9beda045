/*
 * Callback that hands back a response object together with a list of device records.
 */
package braneto.com.sighomesdk.listener;

import java.util.List;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;

public interface DeviceListListener {
    void result(SIGLockResp resp, List<DevicesBean> devicesList);
}
