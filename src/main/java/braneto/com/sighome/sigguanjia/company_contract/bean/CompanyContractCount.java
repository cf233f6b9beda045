/*
 * Holds four contract counts (all, no rent, rent end and renting) as plain int fields with getters
 * and setters.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

public class CompanyContractCount {
    /**
     * Primitive ints read as 0 rather than null when unset, and nothing here checks that the three
     * status counts add up to allNum.
     */
    private int allNum;
    private int noRentNum;
    private int rentEndNum;
    private int rentingNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getNoRentNum() {
        return noRentNum;
    }

    public void setNoRentNum(int noRentNum) {
        this.noRentNum = noRentNum;
    }

    public int getRentEndNum() {
        return rentEndNum;
    }

    public void setRentEndNum(int rentEndNum) {
        this.rentEndNum = rentEndNum;
    }

    public int getRentingNum() {
        return rentingNum;
    }

    public void setRentingNum(int rentingNum) {
        this.rentingNum = rentingNum;
    }
}
