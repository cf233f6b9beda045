package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;

/**
 * Answer of the coupon write calls. hasAudit tells whether the action went through directly or
 * waits for an audit; the screens compare it with the strings "0" and "1".
 */
public class CreateCouponBean implements Serializable {

    /**
     * Kept as a String. Compare it with "0".equals(hasAudit) so that a null answer does not throw.
     */
    private String hasAudit;

    public String getHasAudit() {
        return hasAudit;
    }

    public void setHasAudit(String hasAudit) {
        this.hasAudit = hasAudit;
    }
}
