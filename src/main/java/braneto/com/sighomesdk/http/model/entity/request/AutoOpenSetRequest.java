/*
 * Request entity for the auto-open setting of one BLE key on a device. It carries the session,
 * device id, key id and flag as strings, and tags itself with SdkConfig.CMD_AUTO_OPEN_CODE through
 * initCMDid.
 */
package braneto.com.sighomesdk.http.model.entity.request;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.http.model.entity.BaseRequest;

public class AutoOpenSetRequest extends BaseRequest {

    /**
     * Captured from DataUtils when the request is constructed, so a later session change is not
     * seen unless setSessionid is called.
     */
    private String sessionid = DataUtils.getInstance().getSessionId();

    private String deviceid;

    private String ble_key_id;

    /**
     * Kept as a String and sent as given; no values are checked here.
     */
    private String is_auto_open;

    @Override
    public void initCMDid() {
        setCmdid(SdkConfig.CMD_AUTO_OPEN_CODE);
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public void setIs_auto_open(String is_auto_open) {
        this.is_auto_open = is_auto_open;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getBle_key_id() {
        return ble_key_id;
    }

    public String getIs_auto_open() {
        return is_auto_open;
    }
}
