package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;

/**
 * A row of the lease-end / renewal application lists and of the finished contract list.
 */
public class FinishApplyBean implements Serializable {

    /** Contract id. */
    private int id;
    /** Id of the application. */
    private int applyId;
    /** Enterprise contract id; 0 for a personal contract. */
    private int epContractId;
    private String buildName;
    private String apartName;
    private String renterName;
    private String renterPhone;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String startTime;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String endTime;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String checkOutTime;
    /** Days past the end date; negative while the end date is still ahead. */
    private int overdueDays;
    /** Months of renewal asked for. */
    private int rentDuration;

    /**
     * id (contract) and applyId (application) are different numbers, so passing one where the
     * other is expected targets the wrong record.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    /**
     * An unset epContractId is also 0, so a missing field looks like a personal contract.
     */
    public int getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(int epContractId) {
        this.epContractId = epContractId;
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

    /**
     * String order matches time order only while every value keeps this exact fixed-width pattern.
     * Otherwise parse the times before comparing them.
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

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    /**
     * For example, an end date 3 days past gives 3, and one 2 days ahead gives -2.
     */
    public int getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    /**
     * For example, 12 asks for one year of renewal.
     */
    public int getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(int rentDuration) {
        this.rentDuration = rentDuration;
    }
}
