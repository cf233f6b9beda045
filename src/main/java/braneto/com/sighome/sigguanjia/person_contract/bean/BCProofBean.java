/*
 * Plain data holder for a company discount: its rate, its id and the company name, read and
 * written through accessors with no checks.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

public class BCProofBean {
    private double companyDiscount;
    /**
     * A primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int companyDiscountId;
    private String companyName;
    public double getCompanyDiscount() {
        return companyDiscount;
    }
    public void setCompanyDiscount(double companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    public int getCompanyDiscountId() {
        return companyDiscountId;
    }
    public void setCompanyDiscountId(int companyDiscountId) {
        this.companyDiscountId = companyDiscountId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
