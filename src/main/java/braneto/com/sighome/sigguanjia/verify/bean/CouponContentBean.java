/*
 * Models the content of a coupon audit as plain data. The outer bean pairs examineType with the
 * coupon's definition in CouponBean and with a CouponAllocate, which holds a Desc from
 * CouponGrantBean, a list of TargetBean persons, one Extra record and a list of receiver group
 * strings. No method computes anything: every getter returns the field as last set, so unset
 * references, lists included, read null and ints read 0. CouponBean is also the type of
 * ContentBean's coupon field, so a change to it affects both beans. Each class implements
 * Serializable, as Java serialization requires of every object reachable from them.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;

/**
 * Content of a coupon audit.
 */
public class CouponContentBean implements Serializable {

    /** 1 上架, 2 手动发放, 3 签约推荐, 4 补录推荐. */
    private int examineType;
    /**
     * The coupon's definition; the same type backs ContentBean's couponDefinitionDTO.
     */
    private CouponBean couponDefinitionDTO;
    /**
     * May be null, and its lists may be null too, so check each level before iterating.
     */
    private CouponAllocate couponAllocateDTO;

    /**
     * examineType reads 0 when unset, which matches none of the four values in the field comment.
     */
    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    public CouponBean getCouponDefinitionDTO() {
        return couponDefinitionDTO;
    }

    public void setCouponDefinitionDTO(CouponBean couponDefinitionDTO) {
        this.couponDefinitionDTO = couponDefinitionDTO;
    }

    public CouponAllocate getCouponAllocateDTO() {
        return couponAllocateDTO;
    }

    public void setCouponAllocateDTO(CouponAllocate couponAllocateDTO) {
        this.couponAllocateDTO = couponAllocateDTO;
    }

    /**
     * Definition of a coupon.
     */
    public static class CouponBean implements Serializable {

        private String couponName;
        /** 0 = 推荐有奖, 1 = 定向优惠券. */
        private int couponType;
        /** 0 = 满减, other = 无门槛. */
        private int valueType;
        private BigDecimal minCost;
        /**
         * couponValue and minCost are BigDecimal; compare with compareTo, because equals treats 50
         * and 50.00 as different.
         */
        private BigDecimal couponValue;
        /** Fee the coupon applies to. */
        private String feeTypeName;
        private String description;
        /** Milliseconds. */
        private Long startTime;
        /** Milliseconds. */
        private Long endTime;
        /** 1 = fixed validity period, other = days from hand-out. */
        private int validityType;
        /** Milliseconds. */
        private Long validStartTime;
        /** Milliseconds. */
        private Long validEndTime;
        /** Days of validity when validityType is not 1. */
        private int duration;
        /** 1 = may be combined with other coupons. */
        private int multiple;
        /**
         * operUsername is held as sent and is not checked against any user here.
         */
        private String operUsername;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * Compare with 0 and 1 as in the field comment; an unset field reads 0 and so looks like
         * 推荐有奖.
         */
        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        /**
         * An unset valueType reads 0 and so reads as 满减, the same as a sent 0.
         */
        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }

        public BigDecimal getMinCost() {
            return minCost;
        }

        public void setMinCost(BigDecimal minCost) {
            this.minCost = minCost;
        }

        public BigDecimal getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(BigDecimal couponValue) {
            this.couponValue = couponValue;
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

        /**
         * startTime/endTime and validStartTime/validEndTime are two separate windows of nullable
         * milliseconds; unboxing a null throws NullPointerException.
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

        /**
         * Decides which validity fields to read: per the field comments, duration gives the days
         * only when this value is not 1.
         */
        public int getValidityType() {
            return validityType;
        }

        public void setValidityType(int validityType) {
            this.validityType = validityType;
        }

        public Long getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(Long validStartTime) {
            this.validStartTime = validStartTime;
        }

        public Long getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(Long validEndTime) {
            this.validEndTime = validEndTime;
        }

        /**
         * Returns 0 when unset, which can't be told apart from a sent zero-day duration.
         */
        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Test for 1 exactly; the field comments give no meaning to other values, and an unset
         * field reads 0.
         */
        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public String getOperUsername() {
            return operUsername;
        }

        public void setOperUsername(String operUsername) {
            this.operUsername = operUsername;
        }
    }

    /**
     * How a coupon is handed out.
     */
    public static class CouponAllocate implements Serializable {

        /**
         * Borrows the nested Desc type of CouponGrantBean, which must be serializable for this
         * bean to serialize.
         */
        private CouponGrantBean.CouponBean.Desc desc;
        private List<TargetBean> targets;
        private Extra extra;
        /** Groups of receivers (all renters, all app users). */
        private List<String> groupTypes;

        public CouponGrantBean.CouponBean.Desc getDesc() {
            return desc;
        }

        public void setDesc(CouponGrantBean.CouponBean.Desc desc) {
            this.desc = desc;
        }

        /**
         * Returns the stored list itself, so edits made through it change this bean; null until
         * set.
         */
        public List<TargetBean> getTargets() {
            return targets;
        }

        public void setTargets(List<TargetBean> targets) {
            this.targets = targets;
        }

        /**
         * Null unless the server sends it; read its fields only after a null check.
         */
        public Extra getExtra() {
            return extra;
        }

        public void setExtra(Extra extra) {
            this.extra = extra;
        }

        /**
         * Group names are plain strings compared as given; the list may be null or empty.
         */
        public List<String> getGroupTypes() {
            return groupTypes;
        }

        public void setGroupTypes(List<String> groupTypes) {
            this.groupTypes = groupTypes;
        }
    }

    /**
     * The referred person of a recommendation coupon and the contract signed.
     */
    public static class Extra implements Serializable {

        /**
         * The renter and place fields of Extra are strings returned as set, with no trimming or
         * null replacement.
         */
        private String renterName;
        private String renterPhone;
        private String certTypeName;
        /**
         * The certificate number is kept as text, so letters and leading zeros survive.
         */
        private String certNum;
        private String villageName;
        private String buildName;
        private String floorName;
        private String apartName;
        /** Milliseconds. */
        private Long startTime;
        /** Milliseconds. */
        private Long endTime;
        /** Monthly rent. */
        private Double rental;

        public String getRenterName() {
            return renterName;
        }

        public void setRenterName(String renterName) {
            this.renterName = renterName;
        }

        public String getRenterPhone() {
            return renterPhone;
        }

        public void setRenterPhone(String renterPhone) {
            this.renterPhone = renterPhone;
        }

        public String getCertTypeName() {
            return certTypeName;
        }

        public void setCertTypeName(String certTypeName) {
            this.certTypeName = certTypeName;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getApartName() {
            return apartName;
        }

        public void setApartName(String apartName) {
            this.apartName = apartName;
        }

        /**
         * Milliseconds of the signed contract's start and end; either may be null.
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

        /**
         * Null when unset, so unbox only after a null check.
         */
        public Double getRental() {
            return rental;
        }

        public void setRental(Double rental) {
            this.rental = rental;
        }
    }

    /**
     * A person a coupon is handed to.
     */
    public static class TargetBean implements Serializable {

        /**
         * name and phone are the only data of a target, and nothing here checks that either one is
         * set.
         */
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The phone is kept as a string, so a leading zero or plus sign survives.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
