package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity;

import java.io.Serializable;

/**
 * 地址实体基类: one place (province, city or county) with its code and name.
 **/
public class AddressEntity implements Serializable {

    /**
     * Code and name stay null until set; only toString turns a null name into an empty string.
     */
    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name, as shown in a wheel; an empty string for a place without a name.
     */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
