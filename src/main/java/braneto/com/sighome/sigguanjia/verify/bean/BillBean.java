package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * A bill attached to an invoice (receipt) request.
 */
public class BillBean implements Serializable {

    /** 0 预定, 1 系统, 2 水电, 3 自定义, 4 结租, 5 退房, 6 充值, 7 记账, 8 暖气. */
    private int billType;
    /**
     * Status codes are not listed here; an absent status reads as 0.
     */
    private int billStatus;
    /**
     * Double, unlike the text total of BillContentBean and the BigDecimal of ContentBean. Round
     * before showing, as 0.1 + 0.2 is not exactly 0.3 in a double.
     */
    private Double billAmount;
    /** Milliseconds. */
    private Long billBeginTime;
    /** Milliseconds. */
    private Long billEndTime;
    /** Id of the enterprise contract; empty for a personal contract. */
    private String epContractId;

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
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
     * Null or empty for a personal contract; test for both.
     */
    public String getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(String epContractId) {
        this.epContractId = epContractId;
    }
}
