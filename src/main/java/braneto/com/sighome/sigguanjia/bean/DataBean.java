package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Reply of the app version check: param holds the named values (existnewver, url, info,
 * upgrade, ...). Values are kept as text so a flag sent as 1 or "1" both read "1".
 */
public class DataBean implements Serializable {

    /**
     * A key the server did not send reads as null, not as "0". The whole map is null when param is
     * absent.
     */
    private Map<String, String> param;

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
