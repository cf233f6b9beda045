/*
 * Request entity for downloading Bluetooth keys. It carries only the session, taken from DataUtils
 * at construction, and tags itself with SdkConfig.CMD_BLURTOOH_KEYS_CODE.
 */
package braneto.com.sighomesdk.http.model.entity.request;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.http.model.entity.BaseRequest;

public class DownBluetoothKeysRequest extends BaseRequest {

    /**
     * Fixed at construction time; use setSessionid if the session changes before sending.
     */
    private String sessionid = DataUtils.getInstance().getSessionId();

    public DownBluetoothKeysRequest(String deviceid) {
    }

    public DownBluetoothKeysRequest() {

    }

    @Override
    public void initCMDid() {
        setCmdid(SdkConfig.CMD_BLURTOOH_KEYS_CODE);
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSessionid() {
        return sessionid;
    }

}
