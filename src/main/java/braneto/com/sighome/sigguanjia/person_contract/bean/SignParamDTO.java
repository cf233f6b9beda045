/*
 * Carries the parameters for signing a new person contract: room, rent and deposit amounts, period
 * terms, discount and promotion ids, agency and invitation details, renters, tags, attachments and
 * extra fees. It holds no logic beyond getters and setters. Unlike SignChangeRoomDTO, it does not
 * implement Serializable and keeps the deposit as a double.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;

public class SignParamDTO {
    private Integer agencyId;
    private String agencyName;
    private String agencyRemark;
    double actualRental;
    int apartId;
    /**
     * Starts at 1 and has no accessor here, so it keeps that value unless set by direct field
     * access from within the package.
     */
    int messageType = 1;
    int chargePeriodType = 0;
    int contractType = 0;
    String startTime;
    /**
     * Numeric here, where SignChangeRoomDTO keeps its deposit as a String, so callers copying
     * between the two must convert.
     */
    double depositFee;
    Integer companyDiscountId; //折扣ID
    String principalId; // 负责人id
    double periodDiscount;
    String promotionId;
    String remark;
    /**
     * Kept as a String, while SignChangeRoomDTO carries its source id as an Integer submissionId.
     */
    String subId;
    double systemRental;
    String endTime;
    /**
     * The four lists start empty. otherFees can be replaced through setOtherFees, while files,
     * renters and tags have only getters, so callers add to the returned instances.
     */
    List<CustomFeeBillDTO.ItemBean> otherFees = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();
    List<RenterAddDTO> renters = new ArrayList<>();
    List<Customer.DicsBean> tags = new ArrayList<>();
    /**
     * Starts at -1.0 rather than 0.0 and stays -1.0 until setRentDuration runs.
     */
    double rentDuration = -1.0;
    int ningQingStation = 0; //是否为宁清公寓

    //邀请有礼相关参数
    private Integer couponId;
    private Integer invitorId;
    private String invitorName;
    private String invitorPhone;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    /**
     * No setter: the returned list is the field itself, so additions made by callers are held by
     * this object.
     */
    public List<Customer.DicsBean> getTags() {
        return tags;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyRemark() {
        return agencyRemark;
    }

    public void setAgencyRemark(String agencyRemark) {
        this.agencyRemark = agencyRemark;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getInvitorId() {
        return invitorId;
    }

    public void setInvitorId(Integer invitorId) {
        this.invitorId = invitorId;
    }

    public String getInvitorName() {
        return invitorName;
    }

    public void setInvitorName(String invitorName) {
        this.invitorName = invitorName;
    }

    public String getInvitorPhone() {
        return invitorPhone;
    }

    public void setInvitorPhone(String invitorPhone) {
        this.invitorPhone = invitorPhone;
    }

    public Integer getCompanyDiscountId() {
        return companyDiscountId;
    }

    public void setCompanyDiscountId(Integer companyDiscountId) {
        this.companyDiscountId = companyDiscountId;
    }

    public int getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(int ningQingStation) {
        this.ningQingStation = ningQingStation;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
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

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public List<CustomFeeBillDTO.ItemBean> getOtherFees() {
        return otherFees;
    }

    /**
     * Swaps the list reference; null is stored as is, and getOtherFees then returns null.
     */
    public void setOtherFees(List<CustomFeeBillDTO.ItemBean> otherFees) {
        this.otherFees = otherFees;
    }

    public double getPeriodDiscount() {
        return periodDiscount;
    }

    public void setPeriodDiscount(double periodDiscount) {
        this.periodDiscount = periodDiscount;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public double getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(double rentDuration) {
        this.rentDuration = rentDuration;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * This pair reads and writes the endTime field; there is no getEndTime or setEndTime, so
     * callers must use these.
     */
    public String getEntTime() {
        return endTime;
    }

    public void setEntTime(String endTime) {
        this.endTime = endTime;
    }
}
