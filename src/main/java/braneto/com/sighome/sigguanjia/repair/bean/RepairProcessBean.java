/*
 * Holds one step in handling a repair: who handled it, their phone, what was done, a comment, an
 * integer type and a time string. Fields have plain getters and setters with no validation.
 */
package braneto.com.sighome.sigguanjia.repair.bean;

/**
 * 功能:      RepairProcessBean
 */

public class RepairProcessBean {
    //处理人
    private String processName;
    //电话
    private String processPhone;
    //处理内容
    private String processContent;
    //评论
    private String comment;
    //处理类型
    private int processType;
    //时间
    private String processTime;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessPhone() {
        return processPhone;
    }

    public void setProcessPhone(String processPhone) {
        this.processPhone = processPhone;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The type is a bare int with no range defined here; an unset bean reads 0.
     */
    public int getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    /**
     * The time is kept as text exactly as given; nothing here parses or orders it.
     */
    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }
}
