/*
 * Carries one personal lease contract as plain data: its identity and room, renters, attachments,
 * time span, prices, status flags and an optional submission. The nested FilesBean holds each
 * attachment, renters reuse RenterAddDTO, and the submission reuses SubmissionEntity. No method
 * computes or validates anything, so every getter returns exactly what was last set or
 * deserialized, and unset numeric fields read as 0. Lists and the submission are shared by
 * reference through the getters and setters.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A personal lease contract as the server returns it after signing, renewing, changing room or
 * when asked for its detail.
 */
public class PersonContractDetialBean implements Serializable {

    /**
     * A plain int, so a contract whose id was never set reads as 0 rather than null.
     */
    private int id; // 合同id
    private int apartId; // 房间id
    private int contractType; // 合同类型
    private int chargePeriodType; // 付款周期
    private String renterName; // 租客姓名
    /**
     * startTime, endTime and createTime are held as text with no parsing, so comparing or ordering
     * them needs the caller to parse them first.
     */
    private String startTime; // 开始时间
    /**
     * The getter hands out this list itself, so adding or removing renters through it changes this
     * contract object; it is null when never set.
     */
    private List<RenterAddDTO> renters; // 租客
    private List<FilesBean> files; // 合同附件
    /**
     * Stored as the raw code. Nothing here maps it to a name or restricts it, so a value outside
     * the noted range is kept as it is.
     */
    private int status; // 合同状态 0预定 1签约未入住 2已续租 3在住 4逾期 5结租 6签约未生效 7预定逾期 8预定未缴费 9作废 10-12审核中
    private int villageId; // 门店id
    private String buildName; // 楼栋
    private String apartName; // 房间
    private String renterPhone; // 签约租客手机号
    private String endTime; // 结束时间
    private String createTime; // 签约(预定)时间
    /**
     * Held apart from startTime and endTime and never derived from them.
     */
    private int rentDuration; // 租期(月)
    /**
     * systemRental and actualRental are separate values; nothing here compares them or keeps one
     * from exceeding the other.
     */
    private double systemRental; // 房间定价
    private double actualRental; // 合同租金
    /**
     * Unlike the other amounts, the deposit is held as text, so arithmetic on it requires parsing
     * first, and a null or non-numeric value has to be handled there.
     */
    private String depositFee; // 押金
    private double orderFee; // 预定金
    /**
     * ningQingStation and hasAudit are int flags. The field notes define only the value 1, and any
     * other number, including the default 0, is stored unchanged.
     */
    private int ningQingStation; // 1 宁青驿站合同
    private int hasAudit; // 1 合同变更审核中
    /**
     * Reading getSubmission().getFlows() on a contract without a submission throws
     * NullPointerException.
     */
    private SubmissionEntity submission; // 呈批件, null when the contract has none

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public int getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    public String getRenterName() {
        return renterName;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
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

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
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

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public double getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(double orderFee) {
        this.orderFee = orderFee;
    }

    public int getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(int ningQingStation) {
        this.ningQingStation = ningQingStation;
    }

    public int getHasAudit() {
        return hasAudit;
    }

    public void setHasAudit(int hasAudit) {
        this.hasAudit = hasAudit;
    }

    public SubmissionEntity getSubmission() {
        return submission;
    }

    public void setSubmission(SubmissionEntity submission) {
        this.submission = submission;
    }

    /**
     * A contract attachment.
     */
    public static class FilesBean implements Serializable {

        /**
         * A boxed Integer, unlike the bean's other ids, so it is null when absent; unboxing it to
         * int in that case throws NullPointerException.
         */
        private Integer contractId; // 合同id
        private String fileName; // 文件名
        private String filePath; // 文件地址
        /**
         * fileType and auditStatus are plain ints that default to 0 when absent, so a missing
         * value cannot be told apart from a real 0.
         */
        private int fileType; // 文件类型
        private int auditStatus; // 审核状态

        public Integer getContractId() {
            return contractId;
        }

        public void setContractId(Integer contractId) {
            this.contractId = contractId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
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
    }
}
