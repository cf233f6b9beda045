/*
 * Holds one row of the contract list as plain data. It is a lighter view than the detail bean: it
 * adds a company name and has no renters, files or prices. Getters and setters only store and
 * return values, with no checks.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * One row of the personal contract list.
 */
public class PersonContractListBean implements Serializable {

    /**
     * The only identifier in the row; an unset id reads as 0, not null.
     */
    private int id; // 合同id
    private String buildName; // 楼栋
    private String apartName; // 房间
    private String renterName; // 租客
    private String renterPhone; // 租客电话
    /**
     * May stay null for a row with no company; nothing here fills it from renterName.
     */
    private String companyName; // 企业名称
    /**
     * The three times are text and are not parsed here, so sorting rows by date compares strings
     * unless the caller parses them.
     */
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private String createTime; // 创建时间
    /**
     * A raw code with no mapping to a label. An absent value also reads as 0, so the two cannot be
     * told apart here.
     */
    private int status; // 合同状态
    private int ningQingStation; // 是否宁青驿站

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(int ningQingStation) {
        this.ningQingStation = ningQingStation;
    }
}
