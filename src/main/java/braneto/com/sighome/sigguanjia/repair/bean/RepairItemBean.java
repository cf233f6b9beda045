package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A repair category (报修大类) of api/v4/options/repair with its items in dics. Same dictionary
 * shape as bean.Customer, but the children are RepairSubItemBean, which the section list and the
 * item filter use directly.
 */
public class RepairItemBean implements Serializable {

    private int dicKey;
    private String dicValue;
    private List<RepairSubItemBean> dics;

    public int getDicKey() {
        return dicKey;
    }

    public void setDicKey(int dicKey) {
        this.dicKey = dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public List<RepairSubItemBean> getDics() {
        return dics;
    }

    public void setDics(List<RepairSubItemBean> dics) {
        this.dics = dics;
    }
}
