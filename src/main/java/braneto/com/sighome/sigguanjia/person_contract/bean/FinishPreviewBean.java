/*
 * Holds a settlement preview as plain data: a total amount to pay or refund, plus a list of
 * settlement lines, each an ItemsBean. Both classes only store and return what is set, with no
 * computation or checks, so payAmount is never recomputed from the lines. Both implement
 * Serializable, so a preview can travel as one Java-serialized object when the items list is
 * itself a serializable List implementation.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Settlement preview of a contract end / change (api/v4/contract/{id}/finishPreview style).
 */
public class FinishPreviewBean implements Serializable {

    /**
     * Stored as given. For example, changing one item's feeAmount from 100 to 80 leaves this value
     * unchanged, so whoever edits the lines has to keep any shown total in step.
     */
    private double payAmount; // 应付(退)总额
    /**
     * Null until set. The getter returns this same list reference and the setter keeps the
     * caller's list without copying, so an edit on either side is seen by both.
     */
    private List<ItemsBean> items; // 结算项

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One settlement line.
     */
    public static class ItemsBean implements Serializable {

        private int billId; // 账单id
        private String feeName; // 费用名称
        private int feeType; // 费用类型
        private String parentName; // 费用大类名称
        private int parentType; // 费用大类
        private double feeAmount; // 金额
        private double paidAmount; // 已付金额
        private double couponAmount; // 优惠金额
        /**
         * Kept apart from feeBeginTime and feeEndTime and not derived from them, so changing the
         * dates does not update this count.
         */
        private int feeDays; // 计费天数
        /**
         * The begin and end times are held as text, with no parsing or format check in this class.
         */
        private String feeBeginTime; // 计费开始
        private String feeEndTime; // 计费结束
        private String description; // 说明
        /**
         * Kept as an int, so whatever number the data carries is stored unchanged; nothing here
         * limits it to two values.
         */
        private int belongPrepayment; // 是否属于预付

        public int getBillId() {
            return billId;
        }

        public void setBillId(int billId) {
            this.billId = billId;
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

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getFeeDays() {
            return feeDays;
        }

        public void setFeeDays(int feeDays) {
            this.feeDays = feeDays;
        }

        public String getFeeBeginTime() {
            return feeBeginTime;
        }

        public void setFeeBeginTime(String feeBeginTime) {
            this.feeBeginTime = feeBeginTime;
        }

        public String getFeeEndTime() {
            return feeEndTime;
        }

        public void setFeeEndTime(String feeEndTime) {
            this.feeEndTime = feeEndTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getBelongPrepayment() {
            return belongPrepayment;
        }

        public void setBelongPrepayment(int belongPrepayment) {
            this.belongPrepayment = belongPrepayment;
        }
    }
}
