/*
 * Pairs an overall audit count with a list of per-module VerifyItemBean entries. The list is null
 * until it is set, and nothing checks that auditCount matches the entries.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

import java.util.List;

import braneto.com.sighome.sigguanjia.verify.bean.VerifyItemBean;

public class VerifyCountBean {

    private int auditCount;
    private List<VerifyItemBean> moduleCounts;

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public List<VerifyItemBean> getModuleCounts() {
        return moduleCounts;
    }

    public void setModuleCounts(List<VerifyItemBean> moduleCounts) {
        this.moduleCounts = moduleCounts;
    }

}
