/*
 * Holds one page of coupon definitions as the item type of PageInfo, so paging fields come from
 * the parent and each row is a CouponBean. CouponBean has one getter and setter per field and no
 * logic of its own. Its numeric codes are read as the class comment gives them. Every time field
 * is kept as a String and is not parsed here, so any date handling is left to whoever reads the
 * row.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

import braneto.com.sighome.sigguanjia.bean.PageInfo;

/**
 * One page of coupon definitions (api/v4/coupon), on shelf (enable 1) or not (enable 0).
 */
public class CouponUnGrantBean extends PageInfo<CouponUnGrantBean.CouponBean> {

    /**
     * A coupon definition. couponType 0 = 推荐有奖, 1 = 定向优惠券; valueType 0 = 满减, 1 = 无门槛;
     * validityType 0 = counted from the hand-out day (duration days), 1 = fixed validStartTime to
     * validEndTime; multiple 0 = not combinable.
     */
    public static class CouponBean implements Serializable {

        /**
         * A plain int, so a row whose id was never set reads 0 and cannot be told apart from an id
         * of 0.
         */
        private int id;
        private String couponName;
        private int couponType;
        /**
         * Only the kind code is kept. Unlike CreateCouponDTO, this row has no threshold or amount
         * fields.
         */
        private int valueType;
        //推荐有奖的发放条件（租期月数）
        private Integer grantCondition;
        /**
         * Only the display name of the offset fee is kept. No fee-type or category key is stored
         * in this row.
         */
        private String feeTypeName;
        private String description;
        //活动时间
        private String startTime;
        /**
         * Closes the activity window opened by startTime. Both are strings, so their order is not
         * enforced here.
         */
        private String endTime;
        /**
         * Decides which of the next three fields apply. With 0, duration counts days from the
         * hand-out day and the valid time pair is not used. With 1, validStartTime and
         * validEndTime apply and duration is not used.
         */
        private int validityType;
        /**
         * A plain int, so it reads 0 when not set, for example on a validityType 1 row.
         */
        private int duration;
        private String validStartTime;
        private String validEndTime;
        private int multiple;
        /**
         * sendCount and useCount are plain ints, so a row without them reads 0, the same as
         * nothing sent or used.
         */
        private int sendCount;
        private int useCount;
        private String createTime;
        //上架时间
        private String launchTime;
        /**
         * examineName and examineTime are strings that stay null when not set.
         */
        private String examineName;
        private String examineTime;

        /**
         * Each accessor below only reads or writes its field, with no checks. Unknown type codes
         * or negative counts pass through unchanged.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        /**
         * Boxed, so it can return null. Assigning it to an int unboxes it and throws
         * NullPointerException in that case.
         */
        public Integer getGrantCondition() {
            return grantCondition;
        }

        public void setGrantCondition(Integer grantCondition) {
            this.grantCondition = grantCondition;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getValidityType() {
            return validityType;
        }

        public void setValidityType(int validityType) {
            this.validityType = validityType;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLaunchTime() {
            return launchTime;
        }

        public void setLaunchTime(String launchTime) {
            this.launchTime = launchTime;
        }

        public String getExamineName() {
            return examineName;
        }

        public void setExamineName(String examineName) {
            this.examineName = examineName;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public void setExamineTime(String examineTime) {
            this.examineTime = examineTime;
        }
    }
}
