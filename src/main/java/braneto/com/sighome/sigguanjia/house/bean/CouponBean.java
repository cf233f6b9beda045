/*
 * A coupon offer with two validity modes chosen by validityType, plus the fee type it offsets. To
 * show its validity, read validStartTime and validEndTime when validityType is 1 and duration
 * otherwise; the fields of the unused mode can stay null.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;

/**
 * A coupon that can be given to a referrer. validityType 1 means a fixed period
 * (validStartTime..validEndTime), otherwise it is valid for duration days.
 */
public class CouponBean implements Serializable {

    private int id;   //优惠券id
    private String couponName;   //优惠券名称
    /**
     * For example, validityType 2 with duration 30 means the coupon lasts 30 days after it is
     * claimed; with validityType 1, the two time strings give the period instead.
     */
    private int validityType;   //有效期类型 1固定时间段 其它为领取后天数
    private String validStartTime;   //有效期开始时间
    private String validEndTime;   //有效期结束时间
    /**
     * Boxed, so it is null when never set; check it before unboxing.
     */
    private Integer duration;   //有效天数
    private String feeTypeName;   //抵扣费用类型名称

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

    public int getValidityType() {
        return validityType;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }
}
