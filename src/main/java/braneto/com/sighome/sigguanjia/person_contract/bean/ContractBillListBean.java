package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;

/**
 * Reply of api/v4/contract/{id}/feeBill: the bills of one personal contract with the given status
 * (1 待收款, 2 已结清) and the contract's unpaid totals. Read by PersonContractDetailActivity.
 */
public class ContractBillListBean implements Serializable {

    /**
     * The total is kept as a String, so no double rounding applies to it.
     */
    private String noPayAmount; // 待缴费总额
    private int noPayNum; // 待缴费笔数
    /**
     * The list starts empty, so getFeeBills is non-null before any set. setFeeBills(null) makes it
     * null again.
     */
    private List<FeeBill> feeBills = new ArrayList<>(); // 账单

    public String getNoPayAmount() {
        return noPayAmount;
    }

    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public int getNoPayNum() {
        return noPayNum;
    }

    public void setNoPayNum(int noPayNum) {
        this.noPayNum = noPayNum;
    }

    public List<FeeBill> getFeeBills() {
        return feeBills;
    }

    public void setFeeBills(List<FeeBill> feeBills) {
        this.feeBills = feeBills;
    }
}
