/*
 * Carries discount and pricing figures for a rent or charge period: several discount rates,
 * original and promotional prices, a saved amount and month counts. All are exposed through
 * getters and setters with no validation or derived values. Only the audit-open flag gets special
 * handling in its getter.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

public class ChargePeriodDiscountBean {

    /**
     * These fields have no access modifier, so classes in this package can read or write them
     * directly and bypass the accessors below.
     */
    double chargePeriodDiscount;

    double companyDiscount;

    /**
     * Kept as a wrapper Boolean so an absent value can stay null; a direct field read may
     * therefore be null.
     */
    Boolean bottomBreakAuditOpen;

    /**
     * The int and double fields default to 0 or 0.0 when never set, so a zero cannot be told apart
     * from a missing value.
     */
    int rentPeriodCondition;
    int rentPeriodType;
    int rentPeriodMonths;
    double originPrice;
    double promoDiscount;
    double promotionPrice ;
    int rentMonth;
    double rentPeriodDiscount;
    double savePrice;

    public double getCompanyDiscount() {
        return companyDiscount;
    }

    public void setCompanyDiscount(double companyDiscount) {
        this.companyDiscount = companyDiscount;
    }

    /**
     * Never returns null despite the Boolean return type: null and false both give false, and only
     * a stored true gives true.
     */
    public Boolean getBottomBreakAuditOpen() {
        return null!=bottomBreakAuditOpen&&bottomBreakAuditOpen;
    }

    public void setBottomBreakAuditOpen(Boolean bottomBreakAuditOpen) {
        this.bottomBreakAuditOpen = bottomBreakAuditOpen;
    }

    public int getRentPeriodCondition() {
        return rentPeriodCondition;
    }

    public void setRentPeriodCondition(int rentPeriodCondition) {
        this.rentPeriodCondition = rentPeriodCondition;
    }

    public int getRentPeriodType() {
        return rentPeriodType;
    }

    public void setRentPeriodType(int rentPeriodType) {
        this.rentPeriodType = rentPeriodType;
    }

    public int getRentPeriodMonths() {
        return rentPeriodMonths;
    }

    public void setRentPeriodMonths(int rentPeriodMonths) {
        this.rentPeriodMonths = rentPeriodMonths;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getChargePeriodDiscount() {
        return chargePeriodDiscount;
    }

    public void setChargePeriodDiscount(double chargePeriodDiscount) {
        this.chargePeriodDiscount = chargePeriodDiscount;
    }


    public double getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(double promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getRentMonth() {
        return rentMonth;
    }

    public void setRentMonth(int rentMonth) {
        this.rentMonth = rentMonth;
    }

    public double getRentPeriodDiscount() {
        return rentPeriodDiscount;
    }

    public void setRentPeriodDiscount(double rentPeriodDiscount) {
        this.rentPeriodDiscount = rentPeriodDiscount;
    }

    public double getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(double savePrice) {
        this.savePrice = savePrice;
    }
}
