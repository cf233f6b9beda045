/*
 * Holds two audit flags, each read and written through plain accessors.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

public class BottomOrCheckBean {

    /**
     * isBottomAudit : true
     * isSignAudit : false
     */

    private boolean isBottomAudit;
    /**
     * Both flags are primitives, so a flag that was never set reads as false.
     */
    private boolean isSignAudit;

    public boolean isBottomAudit() {
        return isBottomAudit;
    }

    public void setBottomAudit(boolean bottomAudit) {
        isBottomAudit = bottomAudit;
    }

    public boolean isSignAudit() {
        return isSignAudit;
    }

    public void setSignAudit(boolean signAudit) {
        isSignAudit = signAudit;
    }
}
