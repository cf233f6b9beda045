package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * An end-of-lease type: 0 on the end date, 1 and 2 before it, 3 after it.
 */
public class FinishTypeBean implements Serializable {

    /**
     * 0 is both the on-end-date type and the unset value, so a missing type reads as an on-date
     * end.
     */
    private int type; // 退租类型
    private String name; // 退租类型名称

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
