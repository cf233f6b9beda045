package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Body of an audit decision (PUT api/v4/audit/{id}): the reviewer's remark and the decision,
 * 1 = pass, 2 = reject, 3 = withdraw (cancel by the applicant).
 */
public class OptionBean implements Serializable {

    /** Remark typed by the reviewer or applicant. */
    private String content;
    /** 1 = 同意, 2 = 驳回, 3 = 撤销. */
    private int status;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set this before sending: an unset int stays 0, which is none of the decisions 1 to 3.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
