/*
 * Holds four int room counts, each settable and readable on its own with no link between them.
 */
package braneto.com.sighome.sigguanjia.house.bean;

public class ApartmentCount {

    /**
     * All four counts default to 0 when never set, so a missing value cannot be told apart from a
     * real zero.
     */
    private int noRentNum;
    private int signedNum;
    private int rentNum;
    private int reserveNum;

    public int getNoRentNum() {
        return noRentNum;
    }

    public void setNoRentNum(int noRentNum) {
        this.noRentNum = noRentNum;
    }

    public int getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(int signedNum) {
        this.signedNum = signedNum;
    }

    public int getRentNum() {
        return rentNum;
    }

    public void setRentNum(int rentNum) {
        this.rentNum = rentNum;
    }

    public int getReserveNum() {
        return reserveNum;
    }

    public void setReserveNum(int reserveNum) {
        this.reserveNum = reserveNum;
    }
}
