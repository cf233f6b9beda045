/*
 * Holds a result made of a timestamp and a list of per-device key entries. Each entry nests a key
 * record, and each key record nests a validity window. At every level the setters store the given
 * reference and the getters return that same reference, with no validation or copying, so every
 * field stays null until its setter runs.
 */
package braneto.com.sighomesdk.http.model.entity.result;

import java.util.List;

import braneto.com.sighomesdk.http.model.entity.BaseResult;

public class DownBluetoothKeysResult extends BaseResult {

    /**
     * Kept as a raw string; nothing here parses it or checks its format.
     */
    private String timestamp;
    /**
     * The list reference is shared with whoever passed it in, so later changes to that list show
     * through getKey_list.
     */
    private List<KeyListBean> key_list;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setKey_list(List<KeyListBean> key_list) {
        this.key_list = key_list;
    }

    public List<KeyListBean> getKey_list() {
        return key_list;
    }

    /**
     * One entry per device, pairing a device id string with a single keys record.
     */
    public static class KeyListBean {

        private String deviceid;
        private KeysBean keys;

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setKeys(KeysBean keys) {
            this.keys = keys;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public KeysBean getKeys() {
            return keys;
        }

        /**
         * All key material is held as undecoded strings, and valid_time may be null if its setter
         * was never called.
         */
        public static class KeysBean {

            private String ble_key_id;
            private String ble_key;
            private String aes_key;
            private ValidTimeBean valid_time;

            public void setBle_key_id(String ble_key_id) {
                this.ble_key_id = ble_key_id;
            }

            public void setBle_key(String ble_key) {
                this.ble_key = ble_key;
            }

            public void setAes_key(String aes_key) {
                this.aes_key = aes_key;
            }

            public void setValid_time(ValidTimeBean valid_time) {
                this.valid_time = valid_time;
            }

            public String getBle_key_id() {
                return ble_key_id;
            }

            public String getBle_key() {
                return ble_key;
            }

            public String getAes_key() {
                return aes_key;
            }

            public ValidTimeBean getValid_time() {
                return valid_time;
            }

            /**
             * Both times stay strings, and nothing here compares them or checks that begin comes
             * before end.
             */
            public static class ValidTimeBean {

                private String begin_time;
                private String end_time;

                public void setBegin_time(String begin_time) {
                    this.begin_time = begin_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public String getBegin_time() {
                    return begin_time;
                }

                public String getEnd_time() {
                    return end_time;
                }
            }
        }
    }
}
