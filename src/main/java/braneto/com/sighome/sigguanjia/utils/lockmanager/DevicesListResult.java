/*
 * Response model carrying a device list whose entries extend the SDK's DevicesBean with two extra
 * string fields, superAdminId and keyID.
 */
package braneto.com.sighome.sigguanjia.utils.lockmanager;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

public class DevicesListResult extends BaseResult {
    private List<DevicesBean> devices;

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    /**
     * Serializable, so entries can be passed in a Bundle or Intent as long as the inherited fields
     * allow it.
     */
    public static class DevicesBean extends braneto.com.sighomesdk.entity.DevicesBean implements Serializable {
        private String superAdminId;

        public String getSuperAdminId() {
            return superAdminId;
        }

        public void setSuperAdminId(String superAdminId) {
            this.superAdminId = superAdminId;
        }


        private String keyID;

        public String getKeyID() {
            return keyID;
        }

        public void setKeyID(String keyID) {
            this.keyID = keyID;
        }
    }
}
