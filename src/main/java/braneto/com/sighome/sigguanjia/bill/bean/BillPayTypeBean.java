package braneto.com.sighome.sigguanjia.bill.bean;

import java.io.Serializable;

/**
 * A pay type the server offers for settling bills.
 */
public class BillPayTypeBean implements Serializable {

    /**
     * This is a primitive, so a pay type that was never set reads as 0, not null.
     */
    private int payType;   //支付方式
    private String payDesc;   //支付方式名称

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }
}
