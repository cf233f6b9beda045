/*
 * Holds the content of one audit as a flat, mutable bean: a single instance carries the fields of
 * every audit module side by side, and the nested ContractBean, BillItem and PromotionDetail, plus
 * coupon and refund types borrowed from sibling beans, hold its nested objects. Data enters only
 * through the setters and leaves through the getters, with no checks, copies or derived values.
 * Unset int fields read 0, while unset boxed numbers, BigDecimal amounts, strings, beans and lists
 * read null. A reader must therefore know which fields the audit's module uses before unboxing or
 * dereferencing them.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Content of an audit as sent in the audit lists. The server fills the fields that belong to the
 * module of the audit (reserve, activity, price, bill, refund, coupon, receipt, contract, submit,
 * black list, attachment, village sale, channel); the others stay null or 0.
 */
public class ContentBean implements Serializable {

    /** Receipt: 0 普通发票, else 增值发票. Refund: 1 企业个退, 2 企业企退. */
    private int type;
    /**
     * An int, so a value the server leaves out reads 0 and can't be told apart from a real 0; the
     * same holds for every primitive int field here.
     */
    private int auditType;
    private int examineType;
    /** Milliseconds. */
    private Long createTime;
    /**
     * The place and title strings below are stored and returned as given, with no trimming or null
     * replacement, so views must handle null themselves.
     */
    private String villageName;
    private String buildName;
    private String apartName;
    private String title;
    private String content;
    /**
     * Free text that may be null or empty, so check it before showing or comparing it.
     */
    private String reason;
    /**
     * operator, creator, createUsername and operUsername are separate fields that this class never
     * links; each stays null unless the server fills it.
     */
    private String operator;
    private String creator;
    private String createUsername;
    private String operUsername;
    private String realName;
    private String agencyName;
    private String applyName;
    /**
     * Kept as text under the name as sent; nothing here parses it.
     */
    private String contractSd;
    /**
     * fileType and auditStatus are plain ints with no constants defined in this class, so callers
     * compare raw numbers.
     */
    private int fileType;
    private int auditStatus;
    /**
     * contract and contractInfo share the ContractBean type, and nothing here checks which one is
     * filled, so read the one the module uses and expect the other to be null.
     */
    private ContractBean contract;
    /** Contract of a receipt request. */
    private ContractBean contractInfo;
    /** Changed items of a contract change request. */
    private List<BillItem> items;
    private PromotionDetail promotionDetail;
    /**
     * Reuses CouponContentBean.CouponBean, so any change to that class also changes this field's
     * shape.
     */
    private CouponContentBean.CouponBean couponDefinitionDTO;
    /** Price change: 0 single apartment, 1 by store, 2 by layout, 3/4 imported. */
    private int changeType;
    /**
     * These prices are Float, which is binary floating point, so a value like 0.1 is held only
     * approximately and should be rounded when formatted. Both may be null and throw
     * NullPointerException if unboxed.
     */
    private Float changePrice;
    private Float originalPrice;
    /** 0 = up, 1 = down, null = unchanged. */
    private Integer changeDescAsc;
    /** 0 = fixed amount, 1 = percentage of the rent. */
    private Integer changeMethod;
    /**
     * Kept as text even though changeMethod makes it an amount or a percentage; callers parse it
     * and must handle null or non-numeric text.
     */
    private String changeAmount;
    /**
     * An int, so a bill id of 0 can't be told apart from a missing one.
     */
    private int billId;
    private int billType;
    /**
     * BigDecimal keeps amounts exact; compare with compareTo, because equals also checks scale and
     * treats 2.0 and 2.00 as different.
     */
    private BigDecimal billAmount;
    /** Milliseconds. */
    private Long billBeginTime;
    /** Milliseconds. */
    private Long billEndTime;
    /** Receipt amount. */
    private BigDecimal amount;
    /** 5 = 退房, other = 结租. */
    private int refundType;
    /**
     * refundAmount is null when unset, unlike refundType just above, which then reads 0; by its
     * comment, 0 falls into the non-5 case and reads as 结租.
     */
    private BigDecimal refundAmount;
    /**
     * Types from RefundContentBean and CompanyRefundContentBean; Java serialization of this bean
     * throws NotSerializableException unless they and their own fields are serializable too.
     */
    private RefundContentBean.FeeBillBean feeBillDetailDTO;
    private CompanyRefundContentBean.EpRefundDetail epRefundDetailDTO;
    /** Bottom price of a bottom-breaking request. */
    private Double originPrice;

    /**
     * The meaning of type depends on the module (receipt kind or refund kind), so read it only
     * together with the module.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public int getExamineType() {
        return examineType;
    }

    public void setExamineType(int examineType) {
        this.examineType = examineType;
    }

    /**
     * Returns the boxed Long; unboxing a null into long, as in new Date(getCreateTime()), throws
     * NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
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

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getOperUsername() {
        return operUsername;
    }

    public void setOperUsername(String operUsername) {
        this.operUsername = operUsername;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getContractSd() {
        return contractSd;
    }

    public void setContractSd(String contractSd) {
        this.contractSd = contractSd;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public ContractBean getContract() {
        return contract;
    }

    public void setContract(ContractBean contract) {
        this.contract = contract;
    }

    public ContractBean getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractBean contractInfo) {
        this.contractInfo = contractInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; null
     * until setItems is called.
     */
    public List<BillItem> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list by reference; for serialization the list instance must itself be
     * serializable, as ArrayList is.
     */
    public void setItems(List<BillItem> items) {
        this.items = items;
    }

    public PromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(PromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public CouponContentBean.CouponBean getCouponDefinitionDTO() {
        return couponDefinitionDTO;
    }

    public void setCouponDefinitionDTO(CouponContentBean.CouponBean couponDefinitionDTO) {
        this.couponDefinitionDTO = couponDefinitionDTO;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    /**
     * May be null; check before unboxing to float.
     */
    public Float getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(Float changePrice) {
        this.changePrice = changePrice;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Null carries a meaning here, so test for null first and then compare with 0 or 1 through
     * equals or after the check.
     */
    public Integer getChangeDescAsc() {
        return changeDescAsc;
    }

    public void setChangeDescAsc(Integer changeDescAsc) {
        this.changeDescAsc = changeDescAsc;
    }

    /**
     * May be null, and a null throws on unboxing in a switch or an int comparison.
     */
    public Integer getChangeMethod() {
        return changeMethod;
    }

    public void setChangeMethod(Integer changeMethod) {
        this.changeMethod = changeMethod;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * Returned as held; BigDecimal is immutable, so callers can't change the stored amount through
     * it.
     */
    public BigDecimal getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(BigDecimal billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Begin and end are separate nullable timestamps, and nothing here checks that the end comes
     * after the begin.
     */
    public Long getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(Long billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public Long getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(Long billEndTime) {
        this.billEndTime = billEndTime;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public RefundContentBean.FeeBillBean getFeeBillDetailDTO() {
        return feeBillDetailDTO;
    }

    public void setFeeBillDetailDTO(RefundContentBean.FeeBillBean feeBillDetailDTO) {
        this.feeBillDetailDTO = feeBillDetailDTO;
    }

    public CompanyRefundContentBean.EpRefundDetail getEpRefundDetailDTO() {
        return epRefundDetailDTO;
    }

    public void setEpRefundDetailDTO(CompanyRefundContentBean.EpRefundDetail epRefundDetailDTO) {
        this.epRefundDetailDTO = epRefundDetailDTO;
    }

    /**
     * Double, unlike the Float prices above, so arithmetic that mixes the two widens float to
     * double and can show extra digits: 0.1f becomes 0.10000000149011612.
     */
    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * The contract an audit is about, as sent inside audit contents.
     */
    public static class ContractBean implements Serializable {

        /**
         * id and contractId are separate ints that this class does not tie together, and both read
         * 0 when unset.
         */
        private int id;
        private int contractId;
        /** Contract status, see Constants.CONTRACT_STATUS_*. */
        private int status;
        private String villageName;
        private String buildName;
        private String floorName;
        private String apartName;
        private String renterName;
        /**
         * Phone numbers are strings, which keeps the leading zeros and symbols that a number type
         * would drop.
         */
        private String renterPhone;
        private String principalName;
        private String principalPhone;
        /** Milliseconds. */
        private Long startTime;
        /** Milliseconds. */
        private Long endTime;
        /**
         * Rent and fee amounts are boxed Doubles; any of them may be null, and unboxing a null
         * throws NullPointerException.
         */
        private Double actualRental;
        private Double promoRental;
        private Double orderFee;
        /** Payment period: 0 月付, 1 季付, 2 半年付, 3 年付, ... */
        private int chargePeriodType;
        /** 1 for contracts of the NingQing station. */
        private int ningQingStation;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        /**
         * A raw status int; compare it to the Constants values named in the field comment.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getPrincipalName() {
            return principalName;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }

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

        public Double getActualRental() {
            return actualRental;
        }

        public void setActualRental(Double actualRental) {
            this.actualRental = actualRental;
        }

        public Double getPromoRental() {
            return promoRental;
        }

        public void setPromoRental(Double promoRental) {
            this.promoRental = promoRental;
        }

        public Double getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(Double orderFee) {
            this.orderFee = orderFee;
        }

        /**
         * Returns 0, which is 月付 per the field comment, also when the server sends no period.
         */
        public int getChargePeriodType() {
            return chargePeriodType;
        }

        public void setChargePeriodType(int chargePeriodType) {
            this.chargePeriodType = chargePeriodType;
        }

        /**
         * Compare with 1; any other value, including the unset 0, is not the station case.
         */
        public int getNingQingStation() {
            return ningQingStation;
        }

        public void setNingQingStation(int ningQingStation) {
            this.ningQingStation = ningQingStation;
        }
    }

    /**
     * A changed item of a contract change request.
     */
    public static class BillItem implements Serializable {

        /** 0 付款周期, 1 租金, 2 租期结束日期, ... */
        private int changeType;

        /**
         * Returns 0, which reads as 付款周期 per the field comment, both when 0 is sent and when the
         * value is missing.
         */
        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }
    }

    /**
     * Discount activity as shown in the audit list.
     */
    public static class PromotionDetail implements Serializable {

        /** 0 = amount off (满减), other = discount rate (满折). */
        private int valueType;
        private BigDecimal minCost;
        /**
         * Its unit follows valueType, and an unset valueType reads 0, which makes this value an
         * amount off.
         */
        private BigDecimal value;
        private String createUsername;
        /** Milliseconds. */
        private Long endTime;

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

        public BigDecimal getValue() {
            return value;
        }

        public void setValue(BigDecimal value) {
            this.value = value;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        /**
         * Nullable milliseconds; handle null before formatting as a date.
         */
        public Long getEndTime() {
            return endTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }
    }
}
