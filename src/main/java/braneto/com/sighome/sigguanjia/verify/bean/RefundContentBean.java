/*
 * Carries the content of a refund audit: how and when the lease ended, the refund amount, where
 * the money is paid, the renter's company, the bill being settled, and attached files. Four nested
 * holders model the bank card, the company, the bill's contract extra and its payment flows.
 * FeeBillBean ties two of them together by holding an ExtraDTO and a list of BillFlowList, and the
 * outer bean holds one FeeBillBean. Times are epoch milliseconds in boxed Longs that stay null
 * when absent. Nothing is validated or copied; each setter stores the given reference.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Content of a refund audit (lease end or move out).
 */
public class RefundContentBean implements Serializable {

    /** How the contract ended. */
    private int endType;
    /** Milliseconds. */
    private Long checkOutTime;
    /** Negative when money goes back to the renter. */
    private Double refundAmount;
    /**
     * Null when the key is absent; read its fields only after a null check.
     */
    private BankCard bankCardDTO;
    /**
     * Same null rule as the bank card.
     */
    private CompanyInfo companyInfo;
    /**
     * The settled bill; its items and flows may each be null on their own, apart from this
     * reference.
     */
    private FeeBillBean feeBillDetailDTO;
    /**
     * Typed with a holder from the contract package; serializing this bean also writes those file
     * objects, so that type must stay Serializable.
     */
    private List<PersonContractDetialBean.FilesBean> files;

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    /**
     * Epoch milliseconds; new java.util.Date(value) turns it into a date, but only after a null
     * check, since unboxing null throws.
     */
    public Long getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(Long checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    /**
     * Boxed; a refund of 1200 to the renter arrives as -1200.0, and null means no amount was sent.
     */
    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BankCard getBankCardDTO() {
        return bankCardDTO;
    }

    public void setBankCardDTO(BankCard bankCardDTO) {
        this.bankCardDTO = bankCardDTO;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public FeeBillBean getFeeBillDetailDTO() {
        return feeBillDetailDTO;
    }

    public void setFeeBillDetailDTO(FeeBillBean feeBillDetailDTO) {
        this.feeBillDetailDTO = feeBillDetailDTO;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    /**
     * Bank card the refund is paid to.
     */
    public static class BankCard implements Serializable {

        private String cardHolder;
        private String bankcardName;
        /**
         * As text, leading zeros and digit runs longer than a long stay intact; parsing it into a
         * number would lose them.
         */
        private String bankcardNum;
        private String branchName;

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getBankcardName() {
            return bankcardName;
        }

        public void setBankcardName(String bankcardName) {
            this.bankcardName = bankcardName;
        }

        public String getBankcardNum() {
            return bankcardNum;
        }

        public void setBankcardNum(String bankcardNum) {
            this.bankcardNum = bankcardNum;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    }

    /**
     * Work unit of the renter.
     */
    public static class CompanyInfo implements Serializable {

        /**
         * The only field of this holder; null when the key is absent.
         */
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * Contract data attached to a bill.
     */
    public static class ExtraDTO implements Serializable {

        /**
         * Primitive, so an absent id reads 0, which cannot be told from an id of 0.
         */
        private int contractId;
        /** Contract status. */
        private int status;
        /** Milliseconds. */
        private Long startTime;
        /** Milliseconds. */
        private Long endTime;

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
    }

    /**
     * A payment flow of a bill.
     */
    public static class BillFlowList implements Serializable {

        /** 3 = system carry-over. */
        private int operateType;
        /**
         * Boxed; null when a flow has no amount, so sum the flows only after a null check.
         */
        private Double flowAmount;
        /** Milliseconds. */
        private Long payTime;
        /**
         * Free text as received; may be null.
         */
        private String remark;

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public Double getFlowAmount() {
            return flowAmount;
        }

        public void setFlowAmount(Double flowAmount) {
            this.flowAmount = flowAmount;
        }

        public Long getPayTime() {
            return payTime;
        }

        public void setPayTime(Long payTime) {
            this.payTime = payTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * A bill with its room, renter and fee lines.
     */
    public static class FeeBillBean implements Serializable {

        /** 0 预定, 1 系统, 2 水电, 3 自定义, 4 结租, 5 退房, ... */
        private int billType;
        private String villageName;
        private String buildName;
        private String floorName;
        private String apartName;
        /** Room as shown in the refund summary. */
        private String showName;
        private String contractSd;
        /**
         * Primitive, so an absent renter id reads 0.
         */
        private int renterId;
        private String renterName;
        /**
         * Kept as text so a leading zero or plus sign survives.
         */
        private String renterPhone;
        /** Milliseconds. */
        private Long billBeginTime;
        /** Milliseconds. */
        private Long billEndTime;
        /**
         * Boxed; null when absent, so unbox only after a check.
         */
        private Double payAmount;
        /**
         * Fee lines of the bill; the list may be null or empty, so loops must handle both.
         */
        private List<BillItem> items;
        /**
         * Null when the bill carries no contract data.
         */
        private ExtraDTO extraDTO;
        /**
         * Payment flows in JSON order; test operateType on each one, since 3 marks a system
         * carry-over.
         */
        private List<BillFlowList> billFlowList;

        /**
         * Raw int code; an absent key reads 0, the same as the first listed code, so a missing
         * type cannot be told apart from that one.
         */
        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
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

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getContractSd() {
            return contractSd;
        }

        public void setContractSd(String contractSd) {
            this.contractSd = contractSd;
        }

        public int getRenterId() {
            return renterId;
        }

        public void setRenterId(int renterId) {
            this.renterId = renterId;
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

        /**
         * Epoch milliseconds; the bill period runs from this value to billEndTime, and either may
         * be null.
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

        public Double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(Double payAmount) {
            this.payAmount = payAmount;
        }

        public List<BillItem> getItems() {
            return items;
        }

        public void setItems(List<BillItem> items) {
            this.items = items;
        }

        public ExtraDTO getExtraDTO() {
            return extraDTO;
        }

        public void setExtraDTO(ExtraDTO extraDTO) {
            this.extraDTO = extraDTO;
        }

        public List<BillFlowList> getBillFlowList() {
            return billFlowList;
        }

        public void setBillFlowList(List<BillFlowList> billFlowList) {
            this.billFlowList = billFlowList;
        }
    }
}
