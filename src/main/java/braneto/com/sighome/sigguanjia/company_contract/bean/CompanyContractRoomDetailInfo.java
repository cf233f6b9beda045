/*
 * Models the detail of one room leased under a company contract. It records where the room sits
 * (apartment, floor and building ids and names), its status, lease dates and duration, system and
 * actual rental, discount, deposit and unpaid amount. Nested objects carry the company, the
 * enterprise contract, the rent terms, the fees and the renters. The outer class and all four
 * nested classes implement Serializable, so Java serialization writes the whole graph, and it
 * succeeds only if the RenterAddDTO and FilesBean element types are serializable too.
 * RentDetailBean, CompanyBean and FeesBean have getters only, so nothing in this file sets their
 * fields.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class CompanyContractRoomDetailInfo implements Serializable {
    /**
     * actualRental, systemRental, discount and depositFee are doubles, so sums of them can carry
     * binary rounding error. noPayAmount is a String and must be parsed before any arithmetic.
     */
    private double actualRental;
    private int apartId;
    private String apartName;
    private int buildId;
    private String buildName;
    /**
     * company, epContract and rentDetail have no initializer, so their getters return null until
     * set. For example, getCompany().getCompanyName() throws NullPointerException when company was
     * never set.
     */
    private CompanyBean company;
    private int contractId;
    private double depositFee;
    private double discount;
    private String endTime;
    private EpContract epContract;
    /**
     * epContractId is stored apart from epContract, which itself carries no id, and nothing here
     * keeps the two consistent with each other.
     */
    private int epContractId;
    private int floorId;
    private String floorName;
    private int id;
    private String noPayAmount;
    private RentDetailBean rentDetail;
    /**
     * RentDetailBean repeats rentDuration, startTime, endTime, depositFee and actualRental, and
     * nothing in this class keeps those copies equal to the outer fields.
     */
    private int rentDuration;
    private List<RenterAddDTO> renters;
    private String startTime;
    private int status;
    private double systemRental;
    /**
     * fees and renters default to null rather than empty lists, so loops over getFees() or
     * getRenters() need a null check.
     */
    private List<FeesBean> fees;

    public EpContract getEpContract() {
        return epContract;
    }

    public void setEpContract(EpContract epContract) {
        this.epContract = epContract;
    }

    public int getId() {
        return id;
    }

    public int getEpContractId() {
        return epContractId;
    }

    public int getContractId() {
        return contractId;
    }

    public int getApartId() {
        return apartId;
    }

    public String getApartName() {
        return apartName;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public int getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRentDuration() {
        return rentDuration;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public double getActualRental() {
        return actualRental;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDepositFee() {
        return depositFee;
    }

    public String getNoPayAmount() {
        return noPayAmount;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public RentDetailBean getRentDetail() {
        return rentDetail;
    }

    public List<FeesBean> getFees() {
        return fees;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEpContractId(int epContractId) {
        this.epContractId = epContractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
    }

    public void setActualRental(double actualRental) {
        this.actualRental = actualRental;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDepositFee(double depositFee) {
        this.depositFee = depositFee;
    }

    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    public void setRentDetail(RentDetailBean rentDetail) {
        this.rentDetail = rentDetail;
    }

    public void setFees(List<FeesBean> fees) {
        this.fees = fees;
    }

    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }




    /**
     * Holds the rent terms of the room: charge period type, contract type, check-in, start and end
     * time, deposit, duration, and actual and promo rental. It has getters only, so its fields
     * keep Java defaults (0, 0.0 or null) unless they are written by field access such as
     * deserialization.
     */
    public static class RentDetailBean implements Serializable {
        private int chargePeriodType;
        private String checkInTime;
        private int contractType;
        private double depositFee;
        private String endTime;
        private double promoRental;
        private int rentDuration;
        private double actualRental;
        private String startTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCheckInTime() {
            return checkInTime;
        }

        public int getContractType() {
            return contractType;
        }

        public int getChargePeriodType() {
            return chargePeriodType;
        }

        public double getDepositFee() {
            return depositFee;
        }

        public int getRentDuration() {
            return rentDuration;
        }

        public double getActualRental() {
            return actualRental;
        }

        public double getPromoRental() {
            return promoRental;
        }
    }


    /**
     * Village name, end time and files of the enterprise contract.
     */
    public static class EpContract implements Serializable {
        private String villageName;
        private String endTime;
        /**
         * files uses PersonContractDetialBean.FilesBean, the same element type as
         * CompanyBean.licenses and RequestCompanyEndRentBean.files, so one file-handling path can
         * accept all three lists.
         */
        private List<PersonContractDetialBean.FilesBean> files;

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<PersonContractDetialBean.FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
            this.files = files;
        }
    }

    /**
     * Holds the company party of the contract: bailor, bank, tax and legal-person details, plus
     * license files. Like RentDetailBean it has no setters, so its fields read as null or 0 unless
     * they are written from outside by field access.
     */
    public static class CompanyBean implements Serializable {
        private String bailorCertNum;
        /**
         * bailorCertType is a bare int code, and this class defines no allowed values, so a 0
         * cannot be told apart from an unset field.
         */
        private int bailorCertType;
        private String bailorName;
        private String bailorPhone;
        private String bankAccount;
        private String bankName;
        private String companyName;
        private String contact;
        private String legalPerson;
        private List<PersonContractDetialBean.FilesBean> licenses;
        private String taxNum;

        public String getCompanyName() {
            return companyName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getContact() {
            return contact;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getBailorName() {
            return bailorName;
        }

        public String getBailorPhone() {
            return bailorPhone;
        }

        public int getBailorCertType() {
            return bailorCertType;
        }

        public String getBailorCertNum() {
            return bailorCertNum;
        }

        public String getTaxNum() {
            return taxNum;
        }

        public List<PersonContractDetialBean.FilesBean> getLicenses() {
            return licenses;
        }
    }

    /**
     * Describes one fee line of the enterprise contract: name, type, parent type and name, unit
     * price, fee amount, pay side and creation time. Its epContractId can be matched against the
     * outer epContractId, and the class has getters only.
     */
    public static class FeesBean implements Serializable{
        private String createTime;
        private int epContractId;
        private double feeAmount;
        private String feeName;
        private int feeType;
        private int id;
        private String parentName;
        private int parentType;
        private int paySide;
        /**
         * unitPrice and feeAmount are stored separately and nothing here computes one from the
         * other, so the two can disagree; code that shows fees should pick one as its source.
         */
        private double unitPrice;

        public int getId() {
            return id;
        }

        public int getEpContractId() {
            return epContractId;
        }

        public int getParentType() {
            return parentType;
        }

        public String getParentName() {
            return parentName;
        }

        public int getFeeType() {
            return feeType;
        }

        public String getFeeName() {
            return feeName;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public int getPaySide() {
            return paySide;
        }

        public String getCreateTime() {
            return createTime;
        }

    }

}
