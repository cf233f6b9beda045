package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of a custom bill (api/v4/contract/{id}/feeBill/custom style): period, due date and fee lines.
 */
public class CustomFeeBillDTO implements Serializable {

    /**
     * Times and the due date are plain strings. Nothing here checks their format or that the begin
     * time comes before the end time.
     */
    private String billBeginTime; // 账单开始时间
    private String billEndTime; // 账单结束时间
    private String shouldPaytime; // 应付日期
    /**
     * Unlike the lists in FeeBillPayDTO.PaymentBean, items starts null. Set a list before adding
     * lines.
     */
    private List<ItemBean> items; // 费用项
    private String remark; // 备注

    public String getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(String billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public String getShouldPaytime() {
        return shouldPaytime;
    }

    public void setShouldPaytime(String shouldPaytime) {
        this.shouldPaytime = shouldPaytime;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * One fee line of a request. Unlike OtherFeesItem (which carries a numeric amount), the amount is
     * kept as the text the user typed, so an empty amount can be told apart from 0.
     */
    public static class ItemBean implements Serializable {

        private String feeAmount; // 金额, 可为空
        private String feeName; // 费用名称
        /**
         * feeType and parentType are primitive ints, so unset values become 0 rather than absent.
         */
        private int feeType; // 费用类型
        private String parentName; // 费用大类名称
        private int parentType; // 费用大类
        /**
         * Defaults to 1, so a line is a charge unless it is set to -1 for a refund.
         */
        private int plusMinus = 1; // 1 收款, -1 退款

        public String getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(String feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public int getParentType() {
            return parentType;
        }

        public void setParentType(int parentType) {
            this.parentType = parentType;
        }

        public int getPlusMinus() {
            return plusMinus;
        }

        public void setPlusMinus(int plusMinus) {
            this.plusMinus = plusMinus;
        }
    }
}
