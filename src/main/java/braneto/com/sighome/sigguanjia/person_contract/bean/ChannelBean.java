package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * An agency (中介公司) a referrer can belong to.
 */
public class ChannelBean implements Serializable {

    /**
     * The id is a primitive int, so a missing id reads as 0.
     */
    private int id; // 中介公司id
    private String agencyName; // 中介公司名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }
}
