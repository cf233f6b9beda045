/*
 * Holds one submission attached to a contract as plain data: a title, store name, status code,
 * text content, remark, the list of approval flow steps and the attached files. It stores and
 * returns these without checks. Both lists are shared by reference and are null until set.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.SubmitContentBean;

/**
 * A submission (呈批件) attached to a contract, with its audit flow and files.
 */
public class SubmissionEntity implements Serializable {

    private String title; // 标题
    private String villageName; // 门店
    /**
     * Stored as the raw code. An absent value reads as 0, the same as the pending state in the
     * note.
     */
    private int status; // 0 待审核, 1 已通过, 2 已驳回, 3 已撤销
    private String content; // 内容
    private String remark; // 备注
    /**
     * The element types come from the verify package, so a change to FlowBean or
     * SubmitContentBean.FileBean changes what this object carries.
     */
    private List<FlowBean> flows; // 审批流程
    private List<SubmitContentBean.FileBean> fileList; // 附件

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FlowBean> getFlows() {
        return flows;
    }

    public void setFlows(List<FlowBean> flows) {
        this.flows = flows;
    }

    public List<SubmitContentBean.FileBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<SubmitContentBean.FileBean> fileList) {
        this.fileList = fileList;
    }
}
