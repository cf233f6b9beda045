/*
 * Holds the bill detail for one room under a company contract: its fee items, pay and total
 * amounts, due time, bill period, the amounts paid by public transfer, by the enterprise and
 * personally, a pending amount, and a list of RenterFeeBill entries. RenterFeeBill wraps only a
 * list of the same ContractIdFeeBillCustom.Item type, so both item lists have one shape. The
 * accessors only store and return references, and no totals are computed here.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.math.BigDecimal;
import java.util.List;

import braneto.com.sighome.sigguanjia.request.bean.contract.ContractIdFeeBillCustom;

public class CompanyContractRoomBillDetailBean {
    private List<ContractIdFeeBillCustom.Item> items;

    /**
     * Money here is BigDecimal, so sums need add() rather than +. Comparisons should use
     * compareTo, because equals also compares scale: 2.0 and 2.00 are not equal under equals.
     */
    private BigDecimal payAmount;
    private String shouldPaytime;
    private String billBeginTime;
    private String billEndTime;
    private BigDecimal totalAmount;


    private BigDecimal publicTrans;
    private BigDecimal enterprisePaid;
    private BigDecimal personalPaid;

    /**
     * waitPayAmount is a primitive double, unlike the other amounts, so it reads 0.0 when unset.
     * Combining it with the BigDecimal fields needs an explicit conversion such as
     * BigDecimal.valueOf.
     */
    private double waitPayAmount;


    public double getWaitPayAmount() {
        return waitPayAmount;
    }

    public void setWaitPayAmount(double waitPayAmount) {
        this.waitPayAmount = waitPayAmount;
    }

    public BigDecimal getEnterprisePaid() {
        return enterprisePaid;
    }

    public void setEnterprisePaid(BigDecimal enterprisePaid) {
        this.enterprisePaid = enterprisePaid;
    }

    public BigDecimal getPersonalPaid() {
        return personalPaid;
    }

    public void setPersonalPaid(BigDecimal personalPaid) {
        this.personalPaid = personalPaid;
    }


    /**
     * Like items, this list stays null until setRenterFeeBills is called, so check for null before
     * iterating it.
     */
    private List<RenterFeeBill> renterFeeBills;

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public List<ContractIdFeeBillCustom.Item> getItems() {
        return items;
    }

    public void setItems(List<ContractIdFeeBillCustom.Item> items) {
        this.items = items;
    }


    public String getShouldPaytime() {
        return shouldPaytime;
    }

    public void setShouldPaytime(String shouldPaytime) {
        this.shouldPaytime = shouldPaytime;
    }

    public String getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(String billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getPublicTrans() {
        return publicTrans;
    }

    public void setPublicTrans(BigDecimal publicTrans) {
        this.publicTrans = publicTrans;
    }

    public List<RenterFeeBill> getRenterFeeBills() {
        return renterFeeBills;
    }

    public void setRenterFeeBills(List<RenterFeeBill> renterFeeBills) {
        this.renterFeeBills = renterFeeBills;
    }

    public static class RenterFeeBill {
        private List<ContractIdFeeBillCustom.Item> items;

        public List<ContractIdFeeBillCustom.Item> getItems() {
            return items;
        }

        public void setItems(List<ContractIdFeeBillCustom.Item> items) {
            this.items = items;
        }
    }
}
