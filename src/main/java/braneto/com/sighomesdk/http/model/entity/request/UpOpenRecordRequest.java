/*
 * Request entity that uploads one door-open record for a device, together with firmware version,
 * battery, session and user id. Session and user id are read from DataUtils when the request is
 * built, and battery starts as an empty string rather than null. The nested OpenRecordBean carries
 * the key id, time and success flag, and the request tags itself with
 * SdkConfig.CMD_UP_OPEN_RECORD_CODE.
 */
package braneto.com.sighomesdk.http.model.entity.request;

import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.http.model.entity.BaseRequest;

public class UpOpenRecordRequest extends BaseRequest {
    // 1 成功 0失败
    public static final String OPEN_DOOR_FAILED = "0";
    /**
     * Matches the "1" that OpenRecordsBean.bytesToSynRecordRequest writes into success for every
     * decoded record.
     */
    public static final String OPEN_DOOR_SUCCESS = "1";

    private String sessionid = DataUtils.getInstance().getSessionId();

    private String deviceid;

    private OpenRecordBean open_record;

    private String version;

    /**
     * Empty by default, so a request sent without setBattery still carries a non-null value.
     */
    private String battery = "";

    /**
     * Captured once at construction, like sessionid; setUsrid replaces it.
     */
    private String usrid = DataUtils.getInstance().getUserId();

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    @Override
    public void initCMDid() {
        setCmdid(SdkConfig.CMD_UP_OPEN_RECORD_CODE);
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setOpen_record(OpenRecordBean open_record) {
        this.open_record = open_record;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public OpenRecordBean getOpen_record() {
        return open_record;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    /**
     * Holds only the key id, open time and success flag, so the other fields of a decoded
     * OpenRecordsBean have to be copied across by hand and anything left out is not sent.
     */
    public static class OpenRecordBean {

        private String ble_key_id;

        private String open_time;

        /**
         * Expected to hold OPEN_DOOR_SUCCESS or OPEN_DOOR_FAILED, although the setter accepts any
         * string.
         */
        private String success;

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setBle_key_id(String ble_key_id) {
            this.ble_key_id = ble_key_id;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getBle_key_id() {
            return ble_key_id;
        }

        public String getOpen_time() {
            return open_time;
        }
    }
}
