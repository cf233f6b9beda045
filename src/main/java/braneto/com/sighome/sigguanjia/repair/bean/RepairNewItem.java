package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

/**
 * A row of the new repair list (api/v4/repair/new): one repair order with the room it belongs to.
 * reworkStatus is null for orders that were never synchronised for rework; lastRepairId is the order
 * this one reworks, if any.
 */
public class RepairNewItem implements Serializable {

    private int id;
    //工单号
    private String orderNo;
    private String buildName;
    private String apartName;
    private String icon;
    private String itemValue;
    private String repairName;
    //提交时间
    private String repairTime;
    private Integer reworkStatus;
    private Integer lastRepairId;
    //最近同步时间
    private String syncTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public Integer getReworkStatus() {
        return reworkStatus;
    }

    public void setReworkStatus(Integer reworkStatus) {
        this.reworkStatus = reworkStatus;
    }

    public Integer getLastRepairId() {
        return lastRepairId;
    }

    public void setLastRepairId(Integer lastRepairId) {
        this.lastRepairId = lastRepairId;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }
}
