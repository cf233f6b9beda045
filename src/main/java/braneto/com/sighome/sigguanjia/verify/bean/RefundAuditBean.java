/*
 * Holds the amounts and contract dates fetched for a refund. The outer bean nests the ending
 * contract and the fee breakdown, and every class is a plain getter and setter holder. billAmount
 * and actualRental are boxed Doubles that stay null when absent. Every FeeAmount fee except the
 * text one is a primitive double that reads 0.0, so a missing fee cannot be told from a zero fee.
 * The contract dates arrive as text, not as milliseconds.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Amounts behind a refund (api/v4/feeBill/refundAudit/{billId}), used to write the refund summary.
 */
public class RefundAuditBean implements Serializable {

    /** Total of the refund. */
    private Double billAmount;
    /**
     * Null when the response has no contract; check it before reading the lease type or dates.
     */
    private Contract contract;
    private FeeAmount feeAmount;

    /**
     * Returns the boxed total; unboxing a null into a double throws NullPointerException.
     */
    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public FeeAmount getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(FeeAmount feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * The contract being ended.
     */
    public static class Contract implements Serializable {

        /** 0 = monthly, other = daily. */
        private int leaseType;
        /**
         * Raw int code; reads 0 when the key is absent.
         */
        private int endType;
        /**
         * Boxed, so null marks an absent rent rather than a rent of zero.
         */
        private Double actualRental;
        /** "yyyy-MM-dd ...". */
        private String startTime;
        /**
         * Text as received; no format is checked here.
         */
        private String endTime;
        private String checkOutTime;

        public int getLeaseType() {
            return leaseType;
        }

        public void setLeaseType(int leaseType) {
            this.leaseType = leaseType;
        }

        public int getEndType() {
            return endType;
        }

        public void setEndType(int endType) {
            this.endType = endType;
        }

        public Double getActualRental() {
            return actualRental;
        }

        public void setActualRental(Double actualRental) {
            this.actualRental = actualRental;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCheckOutTime() {
            return checkOutTime;
        }

        public void setCheckOutTime(String checkOutTime) {
            this.checkOutTime = checkOutTime;
        }
    }

    /**
     * Fees settled by the refund; negative values go back to the renter.
     */
    public static class FeeAmount implements Serializable {

        /**
         * All fees here are doubles, so sums can carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, and values need rounding before display.
         */
        private double paidAmount;
        private double refundFee;
        private double fineFee;
        /**
         * The sign shows direction: a depositFee of -1000.0 means 1000 goes back to the renter.
         */
        private double depositFee;
        private double serviceFee;
        private double powerFee;
        /** Other fees as ready text. */
        private String otherFees;

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }

        public double getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(double refundFee) {
            this.refundFee = refundFee;
        }

        public double getFineFee() {
            return fineFee;
        }

        public void setFineFee(double fineFee) {
            this.fineFee = fineFee;
        }

        public double getDepositFee() {
            return depositFee;
        }

        public void setDepositFee(double depositFee) {
            this.depositFee = depositFee;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public double getPowerFee() {
            return powerFee;
        }

        public void setPowerFee(double powerFee) {
            this.powerFee = powerFee;
        }

        /**
         * Already text, so it is shown as is and cannot be added to the numeric fees.
         */
        public String getOtherFees() {
            return otherFees;
        }

        public void setOtherFees(String otherFees) {
            this.otherFees = otherFees;
        }
    }
}
