package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a contract change (auditType 0) or contract cancellation (other) audit.
 */
public class ContractContentBean implements Serializable {

    /**
     * An unset int stays 0, which reads as a change audit, so a missing value is never taken as a
     * cancellation.
     */
    private int auditType;
    /**
     * Whatever object is held here must itself be Serializable, or serializing this bean throws
     * NotSerializableException.
     */
    private ContentBean.ContractBean contract;
    /** Changed items of a change request. */
    private List<ChangeItem> items;
    /** Reason of a cancellation, remark of a change. */
    private String reason;

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public ContentBean.ContractBean getContract() {
        return contract;
    }

    public void setContract(ContentBean.ContractBean contract) {
        this.contract = contract;
    }

    /**
     * Returns the stored list, not a copy, so a caller's edits change this bean; it is null until
     * set.
     */
    public List<ChangeItem> getItems() {
        return items;
    }

    public void setItems(List<ChangeItem> items) {
        this.items = items;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * One changed item: its type and the values before and after.
     */
    public static class ChangeItem implements Serializable {

        /** 0 付款周期, 1 租金, 2 租期结束日期, 6/7 ... (see ChangeContractItemAdapter). */
        private int changeType;
        /**
         * One text field holds every change type, so an amount and a date both land here; read it
         * by changeType.
         */
        private String beforeValue;
        private String changeValue;

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getBeforeValue() {
            return beforeValue;
        }

        public void setBeforeValue(String beforeValue) {
            this.beforeValue = beforeValue;
        }

        public String getChangeValue() {
            return changeValue;
        }

        public void setChangeValue(String changeValue) {
            this.changeValue = changeValue;
        }
    }
}
