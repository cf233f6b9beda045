package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;

/**
 * Detail of a renewal application (api/v4/contract/apply/relet/{id}).
 */
public class WaitContinueBean implements Serializable {

    private int contractId;
    private int apartId;
    private String buildName;
    private String apartName;
    private String renterName;
    private String renterPhone;
    /** Contract status; only 3 and 4 (overdue) can be renewed. */
    private int status;
    /** 2 = rejected. */
    private int applyStatus;
    private String applyCreateTime;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String endTime;
    /** Months of renewal asked for. */
    private int rentDuration;
    /** 0 月付, 1 季付, 2 半年付, 3 年付, 4 一次性付清. */
    private int chargePeriodType;
    private double systemRental;
    private double actualRental;
    private String operatorName;
    private String updateTime;
    private String rejectReason;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyCreateTime() {
        return applyCreateTime;
    }

    public void setApplyCreateTime(String applyCreateTime) {
        this.applyCreateTime = applyCreateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
    }

    public int getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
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

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
}
