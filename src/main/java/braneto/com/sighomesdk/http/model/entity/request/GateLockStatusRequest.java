/*
 * Request entity for the lock status of one device, built with the device id and the session
 * current at construction, and tagged with SdkConfig.CMD_LOCK_STATUS_CODE.
 */
package braneto.com.sighomesdk.http.model.entity.request;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.http.model.entity.BaseRequest;

public class GateLockStatusRequest extends BaseRequest {

    /**
     * Read from the DataUtils singleton as the object is created, before the constructor body
     * runs.
     */
    private String sessionid = DataUtils.getInstance().getSessionId();

    private String deviceid;


    /**
     * The only constructor, so a device id has to be supplied to build one (null included).
     */
    public GateLockStatusRequest(String deviceid) {
        this.deviceid = deviceid;
    }

    @Override
    public void initCMDid() {
        setCmdid(SdkConfig.CMD_LOCK_STATUS_CODE);
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }
}
