/*
 * Holds the four workbench to-do counts (audit, cleaning, appointment and repair) as plain ints,
 * each 0 until set.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * 管家待办 counters of the workbench (api/v4/overview/transaction).
 */
public class BacklogBean implements Serializable {

    //待审核
    private int auditNum;
    //待保洁
    private int cleanNum;
    //预约
    private int orderNum;
    //待维修
    private int repairNum;

    /**
     * No range check anywhere, so a negative count is kept as given.
     */
    public int getAuditNum() {
        return auditNum;
    }

    public void setAuditNum(int auditNum) {
        this.auditNum = auditNum;
    }

    public int getCleanNum() {
        return cleanNum;
    }

    public void setCleanNum(int cleanNum) {
        this.cleanNum = cleanNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getRepairNum() {
        return repairNum;
    }

    public void setRepairNum(int repairNum) {
        this.repairNum = repairNum;
    }
}
