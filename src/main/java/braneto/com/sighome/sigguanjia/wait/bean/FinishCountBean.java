/*
 * Holds three integer counts: overdue, rent-out status and to-be-expired. They sit behind plain
 * getters and setters with no logic or range checks. Any field never set reads 0.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

public class FinishCountBean {

    private int overdueCount;
    private int rentOutStatusCount;
    private int tobeExpiredCount;

    public int getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(int overdueCount) {
        this.overdueCount = overdueCount;
    }

    public int getRentOutStatusCount() {
        return rentOutStatusCount;
    }

    public void setRentOutStatusCount(int rentOutStatusCount) {
        this.rentOutStatusCount = rentOutStatusCount;
    }

    public int getTobeExpiredCount() {
        return tobeExpiredCount;
    }

    public void setTobeExpiredCount(int tobeExpiredCount) {
        this.tobeExpiredCount = tobeExpiredCount;
    }
}
