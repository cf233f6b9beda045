/*
 * Holds the content of a refund audit under an enterprise contract; its int type tells a refund of
 * the whole enterprise contract (2) from a refund of one person under it. The outer bean carries
 * the refund kind and amount, the ids, the contract and refund details, the person's bill, the
 * renters who moved out, company and bank data, and the proof files. Nested classes describe the
 * contract, its company, the enterprise refund with its room bills, and each renter. Gson maps the
 * JSON onto the fields, and one field also accepts a second key spelling; none of the classes has
 * any logic.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Content of a refund audit under an enterprise contract: type 2 is a refund of the whole
 * enterprise contract, other types a refund of one person living under it.
 */
public class CompanyRefundContentBean implements Serializable {

    /**
     * Bare code that stays 0 if never set; only 2 marks the whole enterprise contract, so an unset
     * type reads as a refund of one person.
     */
    private int type;
    /** 5 = 退房, other = 结租. */
    private int refundType;
    /** Negative when money goes back. */
    private Double refundAmount;
    /**
     * Both ids are plain ints, so a missing id reads as 0 rather than null, and that 0 cannot be
     * told apart from a real id of 0.
     */
    private int epContractId;
    private int epRefundId;
    /**
     * Null when the JSON has no such object, as with every nested object field here.
     */
    private EpContractDetail epContractDetailDTO;
    private EpRefundDetail epRefundDetailDTO;
    /** Bill of the person (type other than 2). */
    private RefundContentBean.FeeBillBean feeBillDetailDTO;
    /**
     * One entry per renter who moved out; the list may be null or empty.
     */
    private List<RentersOut> rentersOut;
    /**
     * Company and bank data reuse nested types of RefundContentBean. Serialising this bean needs
     * them, like every non-null field type here, to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private RefundContentBean.CompanyInfo companyInfo;
    private RefundContentBean.BankCard bankCardDTO;
    /**
     * Proof files, using the file type of the personal contract detail.
     */
    private List<PersonContractDetialBean.FilesBean> files;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    /**
     * Boxed Double, so it may be null, and unboxing it then throws NullPointerException; a value
     * of -1200.0 means 1200 goes back.
     */
    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(int epContractId) {
        this.epContractId = epContractId;
    }

    public int getEpRefundId() {
        return epRefundId;
    }

    public void setEpRefundId(int epRefundId) {
        this.epRefundId = epRefundId;
    }

    public EpContractDetail getEpContractDetailDTO() {
        return epContractDetailDTO;
    }

    public void setEpContractDetailDTO(EpContractDetail epContractDetailDTO) {
        this.epContractDetailDTO = epContractDetailDTO;
    }

    public EpRefundDetail getEpRefundDetailDTO() {
        return epRefundDetailDTO;
    }

    public void setEpRefundDetailDTO(EpRefundDetail epRefundDetailDTO) {
        this.epRefundDetailDTO = epRefundDetailDTO;
    }

    public RefundContentBean.FeeBillBean getFeeBillDetailDTO() {
        return feeBillDetailDTO;
    }

    public void setFeeBillDetailDTO(RefundContentBean.FeeBillBean feeBillDetailDTO) {
        this.feeBillDetailDTO = feeBillDetailDTO;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<RentersOut> getRentersOut() {
        return rentersOut;
    }

    public void setRentersOut(List<RentersOut> rentersOut) {
        this.rentersOut = rentersOut;
    }

    public RefundContentBean.CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(RefundContentBean.CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public RefundContentBean.BankCard getBankCardDTO() {
        return bankCardDTO;
    }

    public void setBankCardDTO(RefundContentBean.BankCard bankCardDTO) {
        this.bankCardDTO = bankCardDTO;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    /**
     * The enterprise contract.
     */
    public static class EpContractDetail implements Serializable {

        private int status;
        /**
         * The nested Company repeats companyName, bailorName and bailorPhone, which this class
         * also holds directly; nothing here keeps the copies in step, so they may differ.
         */
        private Company company;
        private String companyName;
        private String villageName;
        private String contractSd;
        private String bailorName;
        private String bailorPhone;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String startTime;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String endTime;
        /** 0 = the company pays (and gets back) the deposit, 1 = the person. */
        private int depositType;
        /** 0 = the company pays the rent, 1 = the person. */
        private int rentalPaySide;
        /** 0 = the company pays water/electricity, 1 = the person. */
        private int elewaPaySide;

        /**
         * Contract status as a bare int code, 0 if unset; no mapping is kept here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Company getCompany() {
            return company;
        }

        public void setCompany(Company company) {
            this.company = company;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getContractSd() {
            return contractSd;
        }

        public void setContractSd(String contractSd) {
            this.contractSd = contractSd;
        }

        public String getBailorName() {
            return bailorName;
        }

        public void setBailorName(String bailorName) {
            this.bailorName = bailorName;
        }

        public String getBailorPhone() {
            return bailorPhone;
        }

        public void setBailorPhone(String bailorPhone) {
            this.bailorPhone = bailorPhone;
        }

        /**
         * The text dates are returned as given; parsing them needs the pattern in the field
         * comment, and a null or differently shaped string fails to parse.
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

        /**
         * An unset depositType, rentalPaySide or elewaPaySide stays 0, which these fields' rules
         * read as the company paying.
         */
        public int getDepositType() {
            return depositType;
        }

        public void setDepositType(int depositType) {
            this.depositType = depositType;
        }

        public int getRentalPaySide() {
            return rentalPaySide;
        }

        public void setRentalPaySide(int rentalPaySide) {
            this.rentalPaySide = rentalPaySide;
        }

        public int getElewaPaySide() {
            return elewaPaySide;
        }

        public void setElewaPaySide(int elewaPaySide) {
            this.elewaPaySide = elewaPaySide;
        }
    }

    /**
     * The company of an enterprise contract, with the data the company detail dialog shows
     * (same data as the company detail screen: tax number, legal person, bank, bailor, licences).
     */
    public static class Company implements Serializable {

        /**
         * Held apart from the companyName of EpContractDetail and of EpRefund, so the same company
         * name may appear three times in one audit.
         */
        private String companyName;
        private String taxNum;
        private String legalPerson;
        private String contact;
        /**
         * Bank name and account are plain text, stored as given with no checks.
         */
        private String bankName;
        private String bankAccount;
        private String bailorName;
        private String bailorPhone;
        /**
         * Certificate type as a bare int code with no mapping here; the number itself is kept
         * apart in bailorCertNum.
         */
        private int bailorCertType;
        private String bailorCertNum;
        /**
         * Licence files reuse the personal contract file type; the list is null until set.
         */
        private List<PersonContractDetialBean.FilesBean> licenses;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTaxNum() {
            return taxNum;
        }

        public void setTaxNum(String taxNum) {
            this.taxNum = taxNum;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getBailorName() {
            return bailorName;
        }

        public void setBailorName(String bailorName) {
            this.bailorName = bailorName;
        }

        public String getBailorPhone() {
            return bailorPhone;
        }

        public void setBailorPhone(String bailorPhone) {
            this.bailorPhone = bailorPhone;
        }

        public int getBailorCertType() {
            return bailorCertType;
        }

        public void setBailorCertType(int bailorCertType) {
            this.bailorCertType = bailorCertType;
        }

        public String getBailorCertNum() {
            return bailorCertNum;
        }

        public void setBailorCertNum(String bailorCertNum) {
            this.bailorCertNum = bailorCertNum;
        }

        public List<PersonContractDetialBean.FilesBean> getLicenses() {
            return licenses;
        }

        public void setLicenses(List<PersonContractDetialBean.FilesBean> licenses) {
            this.licenses = licenses;
        }
    }

    /**
     * The refund of an enterprise contract.
     */
    public static class EpRefund implements Serializable {

        /**
         * Repeats the enterprise contract id that the outer bean also holds; the code does not tie
         * the two together.
         */
        private int epContractId;
        /**
         * How the contract ends, as a bare int code with no mapping here.
         */
        private int endType;
        private String villageName;
        private String companyName;
        private String bailorPhone;

        public int getEpContractId() {
            return epContractId;
        }

        public void setEpContractId(int epContractId) {
            this.epContractId = epContractId;
        }

        public int getEndType() {
            return endType;
        }

        public void setEndType(int endType) {
            this.endType = endType;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getBailorPhone() {
            return bailorPhone;
        }

        public void setBailorPhone(String bailorPhone) {
            this.bailorPhone = bailorPhone;
        }
    }

    /**
     * Enterprise refund with the bills of its rooms.
     */
    public static class EpRefundDetail implements Serializable {

        /**
         * Gson reads this field from either "epRefundDTO" or "epRefundDto" in the JSON and writes
         * it back under "epRefundDTO"; without the alternate, JSON using the second spelling would
         * leave the field null.
         */
        @SerializedName(value = "epRefundDTO", alternate = {"epRefundDto"})
        private EpRefund epRefundDTO;
        /**
         * Bills of the rooms under the refund, as FeeBillBean entries; may be null or empty.
         */
        private List<RefundContentBean.FeeBillBean> feeBillList;

        public EpRefund getEpRefundDTO() {
            return epRefundDTO;
        }

        public void setEpRefundDTO(EpRefund epRefundDTO) {
            this.epRefundDTO = epRefundDTO;
        }

        public List<RefundContentBean.FeeBillBean> getFeeBillList() {
            return feeBillList;
        }

        public void setFeeBillList(List<RefundContentBean.FeeBillBean> feeBillList) {
            this.feeBillList = feeBillList;
        }

        /** Same as {@link #getEpRefundDTO()}; the audit list reads it under this name. */
        public EpRefund getEpRefundDto() {
            // Returns the same object as getEpRefundDTO, so a change made through either getter
            // shows through the other.
            return epRefundDTO;
        }
    }

    /**
     * A renter who lived in the room, with move-in and move-out dates.
     */
    public static class RentersOut implements Serializable {

        /**
         * The renter id is an int and reads 0 when the JSON leaves it out.
         */
        private int renterId;
        private String renterName;
        private String renterPhone;
        /** Milliseconds. */
        private Long checkInTime;
        /** Milliseconds. */
        private Long checkOutTime;

        public int getRenterId() {
            return renterId;
        }

        public void setRenterId(int renterId) {
            this.renterId = renterId;
        }

        /**
         * Name and phone are text and may be null when the JSON leaves them out.
         */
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
         * With both times set, the stay in days is (checkOutTime - checkInTime) / 86400000; for
         * example, 2592000000 ms gives 30.
         */
        public Long getCheckInTime() {
            return checkInTime;
        }

        public void setCheckInTime(Long checkInTime) {
            this.checkInTime = checkInTime;
        }

        /**
         * Boxed Long, so a renter without a move-out time gives null here, and unboxing it then
         * throws NullPointerException.
         */
        public Long getCheckOutTime() {
            return checkOutTime;
        }

        public void setCheckOutTime(Long checkOutTime) {
            this.checkOutTime = checkOutTime;
        }
    }
}
