package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of POST api/v4/repair (report a repair).
 */
public class RepairAddBean implements Serializable {

    //报修房间/公区id
    private int apartId;
    //报修区域 0房间 1公区
    private int repairArea;
    //报修项
    private ItemBean item;
    //故障描述
    private String content;
    private String repairName;
    private String repairPhone;
    //预约上门时间
    private String orderTime;
    //无人在家是否可维修 1是 0否，未选择时不传
    private Integer canRepair;
    //照片地址
    private List<String> fileList;

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public int getRepairArea() {
        return repairArea;
    }

    public void setRepairArea(int repairArea) {
        this.repairArea = repairArea;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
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

    public Integer getCanRepair() {
        return canRepair;
    }

    public void setCanRepair(Integer canRepair) {
        this.canRepair = canRepair;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    /**
     * The repair item (报修项) chosen in AddRepairSelectTypeActivity.
     */
    public static class ItemBean implements Serializable {

        private String icon;
        private int itemKey;
        private String itemValue;
        private int parentKey;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getItemKey() {
            return itemKey;
        }

        public void setItemKey(int itemKey) {
            this.itemKey = itemKey;
        }

        public String getItemValue() {
            return itemValue;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public int getParentKey() {
            return parentKey;
        }

        public void setParentKey(int parentKey) {
            this.parentKey = parentKey;
        }
    }
}
