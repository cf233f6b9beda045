package braneto.com.sighomesdk.entity.req;

import java.io.Serializable;

/**
 * Validity window of a Bluetooth key, Unix seconds as text; "0" for both means a key without
 * time limit. Same fields as DownBluetoothKeysResult.KeyListBean.KeysBean.ValidTimeBean, but
 * Serializable like KeysBean, which travels in Intents.
 */
public class ValidTimeBean implements Serializable {

    private String begin_time;
    private String end_time;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
