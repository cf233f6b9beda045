/*
 * Carries two flags from a validity check, whether a valid contract exists and whether the party
 * is blacklisted; both default to false.
 */
package braneto.com.sighome.sigguanjia.house.bean;

public class ValidBean {
    private boolean hasValidContract;
    private boolean isBlacklisted;

    public boolean isHasValidContract() {
        return hasValidContract;
    }

    public void setHasValidContract(boolean hasValidContract) {
        this.hasValidContract = hasValidContract;
    }

    public boolean isBlacklisted() {
        return isBlacklisted;
    }

    public void setBlacklisted(boolean blacklisted) {
        isBlacklisted = blacklisted;
    }
}
