/*
 * Holds two pairs for a shop's bills, unpaid and overdue, each an amount string and a count, with
 * plain accessors.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * Pending bill totals of a shop (api/v4/feeBill/settlement/amount). The amounts are decimal
 * strings, the screen parses them with Double.parseDouble.
 */
public class SettlementBillAmountBean implements Serializable {

    //已出账未付金额
    private String noPayAmount = "0";
    /**
     * The counts are ints and read 0 when not set. The amounts start at "0", so parsing them
     * yields 0.0 when not set.
     */
    private int noPayCount;
    //逾期金额
    private String overdueAmount = "0";
    private int overdueCount;

    public String getNoPayAmount() {
        return noPayAmount;
    }

    /**
     * Passing null here drops the "0" default, and Double.parseDouble(null) then throws
     * NullPointerException.
     */
    public void setNoPayAmount(String noPayAmount) {
        this.noPayAmount = noPayAmount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }
}
