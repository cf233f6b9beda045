package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of a bill audit (module 6): the bill, its fee lines and, for a changed bill, the bill
 * before the change.
 */
public class BillContentBean implements Serializable {

    /**
     * Absent reads as 0, which cannot be told apart from a real id of 0.
     */
    private int contractId;
    /**
     * Same contract type as in ContentBean, so code that reads it works for both.
     */
    private ContentBean.ContractBean contract;
    /** 0 预定, 1 系统, 2 水电, 3 自定义, 4 结租, 5 退房, 6 充值, 7 记账, 8 暖气. */
    private int billType;
    /** What is asked: new bill, change of a bill, or deletion. */
    private int currOperate;
    /** Total, as text. */
    private String billAmount;
    /** Milliseconds. */
    private Long billBeginTime;
    /** Milliseconds. */
    private Long billEndTime;
    /** Fee lines of the bill as requested. */
    private List<BillItem> items;
    /** The bill before the change; null for a new bill. */
    private PreBill preBill;

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public ContentBean.ContractBean getContract() {
        return contract;
    }

    public void setContract(ContentBean.ContractBean contract) {
        this.contract = contract;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    /**
     * The codes for new, change and delete are not listed here; an absent value reads as 0.
     */
    public int getCurrOperate() {
        return currOperate;
    }

    public void setCurrOperate(int currOperate) {
        this.currOperate = currOperate;
    }

    /**
     * Text here, BigDecimal in ContentBean; parse it before any arithmetic.
     */
    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public Long getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(Long billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public Long getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(Long billEndTime) {
        this.billEndTime = billEndTime;
    }

    /**
     * May be null; treat that as no lines.
     */
    public List<BillItem> getItems() {
        return items;
    }

    public void setItems(List<BillItem> items) {
        this.items = items;
    }

    public PreBill getPreBill() {
        return preBill;
    }

    public void setPreBill(PreBill preBill) {
        this.preBill = preBill;
    }

    /**
     * Bill as it was before the requested change.
     */
    public static class PreBill implements Serializable {

        /**
         * Holds only fee lines, so the old total is the sum of its items, e.g. 1500 + 200 = 1700.
         */
        private List<BillItem> items;

        public List<BillItem> getItems() {
            return items;
        }

        public void setItems(List<BillItem> items) {
            this.items = items;
        }
    }
}
