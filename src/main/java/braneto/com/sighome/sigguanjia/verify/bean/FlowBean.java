package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * One node of an audit's progress: who acted, at which level, with what result and remark.
 */
public class FlowBean implements Serializable {

    /** 1 = 通过, 2 = 驳回, 3 = 撤销/撤回, 4 = 申请. */
    private int status;
    private String operatorName;
    /** Approval level; 0 is the applicant's own node. */
    private int level;
    /** Remark written with the action. */
    private String content;
    /** "yyyy-MM-dd HH:mm:ss"; the progress list cuts the date and time out of it. */
    private String createTime;

    /**
     * An unset status stays 0, which is none of the listed values. level likewise defaults to 0,
     * the applicant's node.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The date is the first 10 characters and the time is the 8 after the space at index 10, 19 in
     * all. Cuts by fixed position need that full length.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
