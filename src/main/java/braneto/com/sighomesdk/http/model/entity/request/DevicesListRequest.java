/*
 * Request entity for listing devices. It defaults to the gate-lock device type and auth_type "2",
 * takes the current session from DataUtils, and tags itself with SdkConfig.CMD_DEVICESLIST_CODE.
 */
package braneto.com.sighomesdk.http.model.entity.request;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.http.model.entity.BaseRequest;

public class DevicesListRequest extends BaseRequest {

    /**
     * Read once at construction; call setSessionid to send a newer session.
     */
    private String sessionid = DataUtils.getInstance().getSessionId();

    /**
     * Defaults to DevicesBean.DEVICE_TYPE_GATELOCK, so a caller only sets it to list a different
     * type.
     */
    private String devicetype = DevicesBean.DEVICE_TYPE_GATELOCK;

    @Override
    public void initCMDid() {
        setCmdid(SdkConfig.CMD_DEVICESLIST_CODE);
    }

    public String  getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String  devicetype) {
        this.devicetype = devicetype;
    }

    /**
     * Default used unless setAuth_type overrides it.
     */
    private String auth_type = "2";

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getAuth_type() {
        return auth_type;
    }
}
