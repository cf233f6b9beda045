/*
 * Gathers every field of a new coupon definition into one request body, with no logic. Consistency
 * between fields is left to whoever fills it. Several fields depend on others: valueType decides
 * whether minCost is set, couponType decides whether grantCondition is set, and validityType
 * decides between duration and the validStartTime/validEndTime pair. Each category or fee key
 * travels beside its display name.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * Body of POST api/v4/coupon (create a coupon definition), filled step by step by
 * CreateCouponActivity. Boxed fields left null are not sent.
 */
public class CreateCouponDTO implements Serializable {

    //优惠券名称（满X减Y / 无门槛优惠Y）
    private String couponName;
    //0 推荐有奖，1 定向优惠券
    private int couponType;
    //0 满减，1 无门槛
    private int valueType;
    //满减门槛，无门槛时为null
    private Integer minCost;
    //优惠金额
    private int couponValue;
    //推荐有奖的发放条件（租期月数），其它情况为null
    private Integer grantCondition;
    //抵扣费用大类
    private Integer parentType;
    /**
     * Display text of the category whose key is parentType. Both the key and the text go into the
     * body.
     */
    private String parentTypeName;
    //抵扣费用类型
    private Integer feeType;
    /**
     * Display text of the fee whose key is feeType, sent beside it.
     */
    private String feeTypeName;
    //发放开始时间
    private String startTime;
    //发放结束时间
    private String endTime;
    //0 发放日起计（duration天），1 固定有效期
    private int validityType;
    /**
     * Boxed, unlike validityType, so it can stay null when validityType is 1 and then is not sent.
     */
    private Integer duration;
    /**
     * validStartTime and validEndTime are strings used only when validityType is 1. This class
     * does not compare them.
     */
    private String validStartTime;
    private String validEndTime;
    //是否可叠加 0否 1是
    private int multiple;
    //创建后是否上架 0否 1是
    private int enable;
    /**
     * Free text that stays null unless set.
     */
    private String description;

    /**
     * The int fields default to 0, and for couponType, valueType, validityType, multiple and
     * enable, 0 is already a real choice: 推荐有奖, 满减, counted from the hand-out day, not combinable,
     * not on shelf. A field that is never set is therefore sent as that choice.
     */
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
     * Returns null for a 无门槛 coupon, so callers must check it before unboxing.
     */
    public Integer getMinCost() {
        return minCost;
    }

    public void setMinCost(Integer minCost) {
        this.minCost = minCost;
    }

    /**
     * The Y of the name. For 满100减20, minCost is 100 and couponValue is 20. For 无门槛优惠20, valueType
     * is 1, couponValue is 20 and minCost stays null.
     */
    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public Integer getGrantCondition() {
        return grantCondition;
    }

    public void setGrantCondition(Integer grantCondition) {
        this.grantCondition = grantCondition;
    }

    public Integer getParentType() {
        return parentType;
    }

    public void setParentType(Integer parentType) {
        this.parentType = parentType;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public void setParentTypeName(String parentTypeName) {
        this.parentTypeName = parentTypeName;
    }

    public Integer getFeeType() {
        return feeType;
    }

    public void setFeeType(Integer feeType) {
        this.feeType = feeType;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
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

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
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

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
