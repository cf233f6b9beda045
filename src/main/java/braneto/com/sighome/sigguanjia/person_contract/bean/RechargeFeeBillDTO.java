/*
 * Holds the amount and remark for a recharge request. Neither is checked, so a zero or negative
 * amount and a null remark are kept as given.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * Request body of a recharge bill.
 */
public class RechargeFeeBillDTO implements Serializable {

    private double amount; // 充值金额
    private String remark; // 备注

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
