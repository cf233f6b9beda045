/*
 * Holds four integer counts: total, waiting-to-pay, expired and reserve. Each has a getter and a
 * setter with no validation. Nothing here ties totalCount to the other three, so it need not equal
 * their sum, and every unset field reads 0.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

public class CountBean {

    private int totalCount;
    private int waitPayCount;
    private int expireCount;
    private int reserveCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getExpireCount() {
        return expireCount;
    }

    public void setExpireCount(int expireCount) {
        this.expireCount = expireCount;
    }

    public int getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(int reserveCount) {
        this.reserveCount = reserveCount;
    }
}
