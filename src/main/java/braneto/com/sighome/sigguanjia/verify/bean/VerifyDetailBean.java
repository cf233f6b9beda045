package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one audit (GET api/v4/audit/{id}). The content differs per module, so it is kept
 * untyped and each detail screen turns it into its own content bean through a JSON round trip.
 */
public class VerifyDetailBean implements Serializable {

    /** 0 = 待审核, 1 = 已通过, 2 = 已驳回, 3 = 已撤销, -2 = 待提交. */
    private int status;
    /** Level of the current user in the approval chain; 1 may withdraw a pending request. */
    private int level;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String createTime;
    /** Module specific content, parsed by Gson into maps and lists. */
    private Object content;
    /** Progress nodes, oldest first. */
    private List<FlowBean> flows;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An unset level is 0, not 1.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Gson returns numbers inside these maps as Double, e.g. an id of 5 reads as 5.0. The JSON
     * round trip into a typed bean turns them back into ints.
     */
    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    /**
     * The list is null when absent.
     */
    public List<FlowBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowBean> flows) {
        this.flows = flows;
    }
}
