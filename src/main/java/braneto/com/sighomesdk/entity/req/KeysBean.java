/*
 * Serializable holder for a key's AES key, BLE key, BLE key id and validity window, with one
 * getter and setter per field. Serializing this bean also serializes valid_time, so ValidTimeBean
 * must be Serializable for that to succeed.
 */
package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

public class KeysBean implements Serializable{

    private String aes_key;
    private String ble_key;
    private String ble_key_id;
    /**
     * Stays null until setValid_time is called, and it is the only field that is not a String.
     */
    private ValidTimeBean valid_time;

    public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getBle_key() {
        return ble_key;
    }

    public void setBle_key(String ble_key) {
        this.ble_key = ble_key;
    }

    public String getAes_key() {
        return aes_key;
    }

    public void setAes_key(String aes_key) {
        this.aes_key = aes_key;
    }

    public ValidTimeBean getValid_time() {
        return valid_time;
    }

    public void setValid_time(ValidTimeBean valid_time) {
        this.valid_time = valid_time;
    }


}
