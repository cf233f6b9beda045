package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

/**
 * A repair order (报修单). status: 0 已提交, 1 已受理/维修中, 2 待评价, 3 已完成, 4 已作废,
 * 5 已撤回; repairArea 0 房间, 1 公区; canRepair 1 = may be repaired with nobody at home. reworkStatus
 * is null for orders that never went through rework and 1 when a rework may be requested.
 */
public class ReportRepairBean implements Serializable {

    private int id;
    //报修单号
    private String repairNo;
    private String buildName;
    private String apartName;
    private int repairArea;
    //报修项图标
    private String icon;
    //报修项名称
    private String itemValue;
    //故障描述
    private String content;
    //报修人
    private String repairName;
    private String repairPhone;
    //预约上门时间
    private String orderTime;
    //完成时间
    private String crepairTime;
    //无人在家是否可维修
    private int canRepair;
    private int status;
    private Integer reworkStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRepairNo() {
        return repairNo;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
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

    public int getRepairArea() {
        return repairArea;
    }

    public void setRepairArea(int repairArea) {
        this.repairArea = repairArea;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getRepairPhone() {
        return repairPhone;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCrepairTime() {
        return crepairTime;
    }

    public void setCrepairTime(String crepairTime) {
        this.crepairTime = crepairTime;
    }

    public int getCanRepair() {
        return canRepair;
    }

    public void setCanRepair(int canRepair) {
        this.canRepair = canRepair;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Integer getReworkStatus() {
        return reworkStatus;
    }

    public void setReworkStatus(Integer reworkStatus) {
        this.reworkStatus = reworkStatus;
    }
}
