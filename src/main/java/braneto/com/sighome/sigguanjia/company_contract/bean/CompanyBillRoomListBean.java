/*
 * Holds one room's row of a company bill: building and room names, the billed and paid amounts,
 * and the list of fee lines, each a name with an amount. Both classes are Serializable, so a room
 * and its items can be put into a Bundle as one object.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One room of a company-contract bill period, with its fee lines.
 */
public class CompanyBillRoomListBean implements Serializable {

    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    /**
     * Amounts here are doubles, unlike the String amounts of CompanyContractBillListBean, so
     * formatting for display is left to the reader.
     */
    private double billAmount;   //账单金额
    private double payAmount;   //实付金额
    /**
     * Null when the response has no items; callers must check before iterating.
     */
    private List<ItemBean> items;   //费用明细

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * One fee line of the room.
     */
    public static class ItemBean implements Serializable {

        private String feeName;   //费用名称
        private double feeAmount;   //费用金额

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }
    }
}
