package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;

/**
 * Body of a rejection of a lease-end or renewal application.
 */
public class RejectBean implements Serializable {

    /**
     * This is the only field, so the request body carries just this reason.
     */
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
