/*
 * Serializable holder for a device id, its KeysBean and a list of key MAC and status pairs,
 * exposed through plain getters and setters. Java serialization writes the nested keys and
 * set_list along with deviceid, so their element types must be Serializable as well.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;
import java.util.List;

public class KeyListBean implements Serializable{

    private String deviceid;
    private KeysBean keys;
    /**
     * Can be null until setSet_list is called, so readers should check it before iterating.
     */
    private List<SetListBean> set_list;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public KeysBean getKeys() {
        return keys;
    }

    public void setKeys(KeysBean keys) {
        this.keys = keys;
    }

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public void setSet_list(List<SetListBean> set_list) {
        this.set_list = set_list;
    }

    /**
     * Implements Serializable so that a serialized set_list can carry its elements; each element
     * holds one key_mac and its status string.
     */
    public static class SetListBean implements Serializable {

        private String key_mac;
        private String status;

        public String getKey_mac() {
            return key_mac;
        }

        public void setKey_mac(String key_mac) {
            this.key_mac = key_mac;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
