/*
 * Holds one fee line of a bill with its name, amount, optional unit price, period and description,
 * as a Serializable holder without logic.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * One fee line of a bill (rent, deposit, water, ...).
 */
public class BillItem implements Serializable {

    private String feeName;
    /** Negative for money paid back to the renter. */
    private Double feeAmount;
    /** Null for fees that have no unit price. */
    private Double unitPrice;
    /** Milliseconds. */
    private Long feeBeginTime;
    /** Milliseconds. */
    private Long feeEndTime;
    private String description;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    /**
     * Boxed Double, so it may be null; a line paid back carries a negative value such as -500.0,
     * and any sum over the lines has to keep that sign.
     */
    public Double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(Double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Begin and end times are boxed and may be null, and nothing here checks that the begin comes
     * before the end.
     */
    public Long getFeeBeginTime() {
        return feeBeginTime;
    }

    public void setFeeBeginTime(Long feeBeginTime) {
        this.feeBeginTime = feeBeginTime;
    }

    public Long getFeeEndTime() {
        return feeEndTime;
    }

    public void setFeeEndTime(Long feeEndTime) {
        this.feeEndTime = feeEndTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
