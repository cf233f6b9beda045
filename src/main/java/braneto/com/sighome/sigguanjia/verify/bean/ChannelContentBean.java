/*
 * Carries the data of one verification entry: identity-document fields, an agency with its id,
 * name and remark, an audit type, the operator's username, a list of attached file beans and one
 * nested contract record. The outer class adds these fields to whatever BaseContent declares, and
 * its nested Contract class holds the contract's many columns. No method computes anything: each
 * setter assigns its argument to the matching field and each getter hands that field back. Callers
 * fill an instance through setters and read it through getters, in any order. Because Contract is
 * an inner class, each Contract instance is bound to an outer ChannelContentBean instance.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Reference fields start as
 * null and the two int fields start as 0 until a setter runs.
 */
public class ChannelContentBean extends BaseContent {

    /**
     * certTypeName and certNum are independent Strings; no code here checks that a number matches
     * its type or that either is non-empty.
     */
    private String certTypeName;
    private String certNum;
    /**
     * A primitive int, so an unset agency id reads as 0 rather than null, and a caller cannot tell
     * an absent id from an id of 0. Contract.agencyId below is a separate boxed Integer and is not
     * kept in step with this one.
     */
    private int agencyId;
    /**
     * Also a primitive int that defaults to 0; nothing in this class limits which values it may
     * hold.
     */
    private int auditType;
    private String agencyName;
    private String agencyRemark;
    private String operUsername;
    /**
     * Element type is the FilesBean nested in PersonContractDetialBean, so this bean depends on
     * that class and compiles against its shape.
     */
    private List<PersonContractDetialBean.FilesBean> files;
    /**
     * A single nested contract; null until setContract is called, so readers must check it before
     * calling its getters.
     */
    private Contract contract;

    public String getCertTypeName() {
        return certTypeName;
    }

    /**
     * Stores the value as given, including null or an empty string; no trimming or validation
     * happens here.
     */
    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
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

    /**
     * Returns the stored operator username unchanged, or null if setOperUsername was never called.
     */
    public String getOperUsername() {
        return operUsername;
    }

    public void setOperUsername(String operUsername) {
        this.operUsername = operUsername;
    }

    /**
     * Returns the same list object last passed to setFiles, or null if none was. Changes a caller
     * makes to that list are seen by every other holder of the reference.
     */
    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference without copying it, so later additions to the caller's
     * list show up through getFiles. Passing null clears the field.
     */
    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    /**
     * Returns the stored Contract directly, so edits made through its setters change the object
     * held here.
     */
    public Contract getContract() {
        return contract;
    }

    /**
     * A Contract passed in must have been created against some ChannelContentBean instance, for
     * example outer.new Contract(), because Contract is not static. That instance need not be this
     * one.
     */
    public void setContract(Contract contract) {
        this.contract = contract;
    }


/**
 * A non-static inner class: its implicit constructor takes the enclosing ChannelContentBean as a
 * hidden argument, so it has no true no-argument constructor. Code that builds objects
 * reflectively through a no-argument constructor cannot create it without an outer instance. It
 * defines no equals or hashCode, so two Contracts holding the same values are equal only if they
 * are the same object.
 */
public class Contract {
  /**
   * The numeric fields here are boxed (Integer, Long, Double), so they can be null when a value is
   * absent. Unboxing a null one, as in int id = c.getId(), throws NullPointerException.
   */
  private Integer id;
  private String contractCode;
  private String contractNum;
  private String districtCode;
  private String districtName;
  private Integer companyId;
  private String companyName;
  private Integer activeid;
  private Integer contractStatus;
  private Integer apartId;
  private String apartName;
  private Integer floorId;
  private String floorName;
  private Integer buildId;
  private String buildName;
  private Integer renterId;
  private String renterName;
  private String renterPhone;
  private Integer contractType;
  /**
   * startTime and endTime are Long while signTime is a String, so the two kinds of time value need
   * different handling. No code here converts between them or checks that start precedes end.
   */
  private Long startTime;
  private Long endTime;
  private String signTime;
  private Integer agencyId;
  private String agencyName;
  private String agencyStatus;
  private String agencyRemark;
  private Integer parentApartId;
  private String reportDays;
  /**
   * checkInTime is a Long but checkOutTime is a String, so the pair cannot be compared without
   * first parsing the String.
   */
  private Long checkInTime;
  private String checkOutTime;
  /**
   * These Double amounts use binary floating point. For example, 0.1 + 0.2 yields
   * 0.30000000000000004, so sums of them may need rounding before display or before an equality
   * check.
   */
  private Double systemRental;
  private Double actualRental;
  private Double depositFee;
  private Double orderFee;
  private Integer leaseType;
  private Integer couponId;
  private Integer messageType;
  private String messageConfirmed;
  private Integer epContractId;
  private String expireRemark;
  private String expireOperate;
  private String cottageName;
  private String rentDuration;
  private Double elewaPreCharge;
  private String elewaChargeType;
  private String preReletDate;
  private String preEndDate;
  private String reason;
  private String changeNoSign;
  private String htbh;
  /**
   * status, execStatus, contractStatus and the other status codes are Integer. Comparing two of
   * them with == compares references: it matches for cached values from -128 to 127 but can fail
   * above that, whereas equals compares values.
   */
  private Integer status;
  private Long createTime;
  private Integer createuserid;
  private Integer execStatus;
  private Double promoRental;
  private Long updateTime;
  private Double area;
  private String tags;
  private Integer rentType;
  private String remark;
  private Integer chargePeriodType;
  private String branchAreaId;
  private Integer principalId;
  private String principalName;
  private String principalPhone;
  private Integer villageId;
  private String villageName;
  private Integer specialStatus;
  private String periodDiscount;
  private String bz1;
  private String branchAreaName;
  private Integer ningQingStation;
  /**
   * agencyFiles is a plain String, distinct from the outer class's typed files list; nothing here
   * parses one into the other.
   */
  private String agencyFiles;
  private Integer endType;
  private String submissionId;
  private String invitorPhone;
  private String invitorName;
  private String share;
  private String contractSd;
  private String source;
  private Integer lastContractId;
  private Integer additionStatus;

    public String getInvitorName() {
        return invitorName;
    }

    public void setInvitorName(String invitorName) {
        this.invitorName = invitorName;
    }

    /**
     * Like the other accessors in Contract, this returns the field with no null check, so an unset
     * parentApartId comes back as null.
     */
    public Integer getParentApartId() {
        return parentApartId;
    }

    public void setParentApartId(Integer parentApartId) {
        this.parentApartId = parentApartId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExpireOperate() {
        return expireOperate;
    }

    public void setExpireOperate(String expireOperate) {
        this.expireOperate = expireOperate;
    }

    public Integer getRenterId() {
        return renterId;
    }

    public void setRenterId(Integer renterId) {
        this.renterId = renterId;
    }

    /**
     * Returns the boxed code as stored. A switch on getContractType() unboxes it, so a null value
     * throws NullPointerException before any case is chosen.
     */
    public Integer getContractType() {
        return contractType;
    }

    public void setContractType(Integer contractType) {
        this.contractType = contractType;
    }

    public Integer getEndType() {
        return endType;
    }

    public void setEndType(Integer endType) {
        this.endType = endType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Separate from ChannelContentBean.agencyId. This Integer can be null, whereas the outer int
     * reads 0 when unset, and setting one never updates the other.
     */
    public Integer getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public Integer getAdditionStatus() {
        return additionStatus;
    }

    public void setAdditionStatus(Integer additionStatus) {
        this.additionStatus = additionStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Integer getFloorId() {
        return floorId;
    }

    public void setFloorId(Integer floorId) {
        this.floorId = floorId;
    }

    public String getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(String submissionId) {
        this.submissionId = submissionId;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    /**
     * elewaPreCharge is a Double while elewaChargeType is a String; no code here ties a charge
     * amount to its type.
     */
    public Double getElewaPreCharge() {
        return elewaPreCharge;
    }

    public void setElewaPreCharge(Double elewaPreCharge) {
        this.elewaPreCharge = elewaPreCharge;
    }

    /**
     * Reads villageType, which is declared further down among the methods rather than with the
     * other fields.
     */
    public Integer getVillageType() {
        return villageType;
    }

    public void setVillageType(Integer villageType) {
        this.villageType = villageType;
    }

    public String getAgencyStatus() {
        return agencyStatus;
    }

    public void setAgencyStatus(String agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    /**
     * Java lets methods use a field declared later in the class body, so getVillageType and
     * setVillageType above work on it like any other field. Its initial value is null.
     */
    private Integer villageType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    /**
     * actualRental, systemRental and promoRental are three separate fields; no code here derives
     * one from another or checks that they agree.
     */
    public Double getActualRental() {
        return actualRental;
    }

    public void setActualRental(Double actualRental) {
        this.actualRental = actualRental;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public Integer getLastContractId() {
        return lastContractId;
    }

    public void setLastContractId(Integer lastContractId) {
        this.lastContractId = lastContractId;
    }

    public String getPrincipalName() {
        return principalName;
    }

    public void setPrincipalName(String principalName) {
        this.principalName = principalName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAgencyRemark() {
        return agencyRemark;
    }

    public void setAgencyRemark(String agencyRemark) {
        this.agencyRemark = agencyRemark;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(Integer chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    public String getContractSd() {
        return contractSd;
    }

    public void setContractSd(String contractSd) {
        this.contractSd = contractSd;
    }

    public String getExpireRemark() {
        return expireRemark;
    }

    public void setExpireRemark(String expireRemark) {
        this.expireRemark = expireRemark;
    }

    public String getCottageName() {
        return cottageName;
    }

    public void setCottageName(String cottageName) {
        this.cottageName = cottageName;
    }

    public String getPreReletDate() {
        return preReletDate;
    }

    public void setPreReletDate(String preReletDate) {
        this.preReletDate = preReletDate;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public String getReportDays() {
        return reportDays;
    }

    public void setReportDays(String reportDays) {
        this.reportDays = reportDays;
    }

    /**
     * Returns whatever Integer was last set, with no range check. Callers must handle null as well
     * as any code value.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public Double getPromoRental() {
        return promoRental;
    }

    public void setPromoRental(Double promoRental) {
        this.promoRental = promoRental;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public Integer getExecStatus() {
        return execStatus;
    }

    public void setExecStatus(Integer execStatus) {
        this.execStatus = execStatus;
    }

    public Double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(Double systemRental) {
        this.systemRental = systemRental;
    }

    public Integer getRentType() {
        return rentType;
    }

    public void setRentType(Integer rentType) {
        this.rentType = rentType;
    }

    public Double getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(Double orderFee) {
        this.orderFee = orderFee;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Double getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(Double depositFee) {
        this.depositFee = depositFee;
    }

    public Integer getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(Integer principalId) {
        this.principalId = principalId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getChangeNoSign() {
        return changeNoSign;
    }

    public void setChangeNoSign(String changeNoSign) {
        this.changeNoSign = changeNoSign;
    }

    public String getPreEndDate() {
        return preEndDate;
    }

    public void setPreEndDate(String preEndDate) {
        this.preEndDate = preEndDate;
    }

    public Integer getLeaseType() {
        return leaseType;
    }

    public void setLeaseType(Integer leaseType) {
        this.leaseType = leaseType;
    }

    public String getBz1() {
        return bz1;
    }

    public void setBz1(String bz1) {
        this.bz1 = bz1;
    }

    public Integer getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(Integer createuserid) {
        this.createuserid = createuserid;
    }

    /**
     * Returns the boxed Long as stored. Arithmetic such as getEndTime() - getStartTime() unboxes
     * both values, so if either is null it throws NullPointerException.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getBranchAreaId() {
        return branchAreaId;
    }

    public void setBranchAreaId(String branchAreaId) {
        this.branchAreaId = branchAreaId;
    }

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

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public Integer getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(Integer contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getMessageConfirmed() {
        return messageConfirmed;
    }

    public void setMessageConfirmed(String messageConfirmed) {
        this.messageConfirmed = messageConfirmed;
    }

    public String getHtbh() {
        return htbh;
    }

    public void setHtbh(String htbh) {
        this.htbh = htbh;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getInvitorPhone() {
        return invitorPhone;
    }

    public void setInvitorPhone(String invitorPhone) {
        this.invitorPhone = invitorPhone;
    }

    /**
     * A null here means checkInTime was never set, because the field is given no default.
     */
    public Long getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(Long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public Integer getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(Integer specialStatus) {
        this.specialStatus = specialStatus;
    }

    public Integer getApartId() {
        return apartId;
    }

    public void setApartId(Integer apartId) {
        this.apartId = apartId;
    }

    public String getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(String rentDuration) {
        this.rentDuration = rentDuration;
    }

    public Integer getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(Integer ningQingStation) {
        this.ningQingStation = ningQingStation;
    }

    public Integer getBuildId() {
        return buildId;
    }

    public void setBuildId(Integer buildId) {
        this.buildId = buildId;
    }

    public String getBranchAreaName() {
        return branchAreaName;
    }

    public void setBranchAreaName(String branchAreaName) {
        this.branchAreaName = branchAreaName;
    }

    /**
     * updateTime and createTime are independent Longs; nothing here requires the update time to be
     * at or after the creation time.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getActiveid() {
        return activeid;
    }

    public void setActiveid(Integer activeid) {
        this.activeid = activeid;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getElewaChargeType() {
        return elewaChargeType;
    }

    public void setElewaChargeType(String elewaChargeType) {
        this.elewaChargeType = elewaChargeType;
    }

    public Integer getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(Integer epContractId) {
        this.epContractId = epContractId;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getAgencyFiles() {
        return agencyFiles;
    }

    public void setAgencyFiles(String agencyFiles) {
        this.agencyFiles = agencyFiles;
    }

    public String getPeriodDiscount() {
        return periodDiscount;
    }

    public void setPeriodDiscount(String periodDiscount) {
        this.periodDiscount = periodDiscount;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    /**
     * Returns endTime as stored. With startTime it is the only Long pair among the contract's time
     * fields that can be subtracted directly once both are non-null.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    /**
     * The last accessor pair of Contract. Like the other String fields, principalPhone is stored
     * and returned unvalidated, so empty strings and null pass through unchanged.
     */
    public String getPrincipalPhone() {
        return principalPhone;
    }

    public void setPrincipalPhone(String principalPhone) {
        this.principalPhone = principalPhone;
    }
}
}
