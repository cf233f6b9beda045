package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;

/**
 * Occupancy rate (percent) of one shop (village) in the occupancy ranking.
 */
public class RentRankBean implements Serializable {

    private String villageName;   //门店名称
    /**
     * Boxed, unlike RentItemBean.rate: an absent rate stays null rather than reading 0.
     */
    private Double rate;   //出租率

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }
}
