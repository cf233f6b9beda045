/*
 * Holds the content of a discount activity audit in two parts: a free-text remark and a nested
 * PromotionDetail with the threshold, the amount or rate, and the validity window. Both classes
 * are Serializable holders with no logic. Callers read the type code, parse the text amounts and
 * handle null times themselves.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Content of a discount activity audit (module 4).
 */
public class ActiveContentBean implements Serializable {

    /**
     * Null until setPromotionDetail is called, so callers must check it before reading any
     * activity field.
     */
    private PromotionDetail promotionDetail;
    /** Description of the activity. */
    private String remark;

    public PromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The activity itself.
     */
    public static class PromotionDetail implements Serializable {

        /** 0 = amount off (满减), other = discount rate (满折, e.g. 0.85). */
        private int valueType;
        /** Threshold amount, as text. */
        private String minCost;
        /** Amount off or rate, as text. */
        private String value;
        /** Milliseconds. */
        private Long startTime;
        /** Milliseconds. */
        private Long endTime;

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        /**
         * Stored as text, so a value such as "100.00" must be parsed before any arithmetic; the
         * bean never checks its format.
         */
        public String getMinCost() {
            return minCost;
        }

        public void setMinCost(String minCost) {
            this.minCost = minCost;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Boxed Long, so this may return null, and assigning the result to a long then throws
         * NullPointerException; the same holds for getEndTime.
         */
        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }
}
