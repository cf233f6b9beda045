package braneto.com.sighomesdk.http.model.entity.result;

import java.util.List;

import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.http.model.entity.BaseResult;

/**
 * Reply to the device list request (SdkConfig.CMD_DEVICESLIST_CODE "5351"). devices is null when
 * the reply carries none.
 */
public class DevicesListResult extends BaseResult {

    private List<DevicesBean> devices;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }
}
