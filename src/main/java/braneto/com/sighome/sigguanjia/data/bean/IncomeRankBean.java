package braneto.com.sighome.sigguanjia.data.bean;

import java.io.Serializable;

/**
 * Income of one shop (village) in the income ranking.
 */
public class IncomeRankBean implements Serializable {

    private String villageName;   //门店名称
    /**
     * May be null. The income ranking sorts a null income as 0 and scales its bar as 0.
     */
    private Double income;   //收入

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public Double getIncome() {
        return income;
    }

    public void setIncome(Double income) {
        this.income = income;
    }
}
