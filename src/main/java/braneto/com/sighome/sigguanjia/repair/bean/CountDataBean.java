package braneto.com.sighome.sigguanjia.repair.bean;

import java.io.Serializable;

import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.wait.bean.RepairCountBean;

/**
 * Answer of api/v4/repair/new: one page of repair orders of the requested status, together with
 * the number of orders in every status (for the tab titles).
 */
public class CountDataBean implements Serializable {

    private PageInfo<RepairNewItem> pageInfo;
    private RepairCountBean repairCount;

    public PageInfo<RepairNewItem> getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo<RepairNewItem> pageInfo) {
        this.pageInfo = pageInfo;
    }

    public RepairCountBean getRepairCount() {
        return repairCount;
    }

    public void setRepairCount(RepairCountBean repairCount) {
        this.repairCount = repairCount;
    }
}
