/*
 * Mutable holder for the terms of a lease's bill preview: room and village ids, billing period
 * type, contract and lease types, start and end, deposit, system and actual rent, a promotion, a
 * discount id and extra fee items. It has only plain accessors with no checks, so every value,
 * including inconsistent ones, is kept exactly as given.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;

/**
 * @description:账单参数
 */
public class FeeBillPreviewDTO {
    //渠道id
    Integer companyDiscountId;
    //房间ID
    int apartId;
    //计费周期类型  默认 0:月：1：季：2：半年：4：年
    int chargePeriodType = 0;
    //合同类型 默认0:中介，1:房东
    int contractType = 0;
    //押金金额
    double depositFee;
    //起租日
    String startTime;
    //结束日
    String endTime;
    //优惠策略
    String promotionId;
    //系统租金
    double systemRental;
    //实际租金
    double actualRental;
    //其他费用
    List<CustomFeeBillDTO.ItemBean> otherFees = new ArrayList<>();
    //公寓id
    int villageId;
    //租客类型  默认0:系统，1:非系统
    int leaseType = 0;
    //电费计费方式0:自用，1:直饮
    int elewaChargeType = 1;
    //宁青门店默认0:否，1：是
    int ningQingStation = 0;

    /**
     * Returns null when never set, because this field alone is a boxed Integer; callers that unbox
     * it must check first.
     */
    public Integer getCompanyDiscountId() {
        return companyDiscountId;
    }

    public void setCompanyDiscountId(Integer companyDiscountId) {
        this.companyDiscountId = companyDiscountId;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(int ningQingStation) {
        this.ningQingStation = ningQingStation;
    }

    public double getActualRental() {
        return actualRental;
    }

    public void setActualRental(double actualRental) {
        this.actualRental = actualRental;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    /**
     * Reads 0, the monthly code, when never set; the setter accepts any int, including codes
     * outside the listed ones.
     */
    public int getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public double getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(double depositFee) {
        this.depositFee = depositFee;
    }

    /**
     * Start and end are kept as the strings given; neither their format nor their order is checked
     * here.
     */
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

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
    }

    /**
     * Starts as an empty list, so it is non-null unless setOtherFees passes null; the field itself
     * is returned, so adding items to it changes this object.
     */
    public List<CustomFeeBillDTO.ItemBean> getOtherFees() {
        return otherFees;
    }

    public void setOtherFees(List<CustomFeeBillDTO.ItemBean> otherFees) {
        this.otherFees = otherFees;
    }
}
