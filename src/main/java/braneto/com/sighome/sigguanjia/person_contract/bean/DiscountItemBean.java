package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * One discount configuration line, shown as a key and a value.
 */
public class DiscountItemBean implements Serializable {

    /**
     * Key and value are free text. Either stays null until set.
     */
    private String key; // 名称
    private String value; // 内容

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
