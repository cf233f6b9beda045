/*
 * Carries one repair comment: free text, a creation time kept as a string, the customer and repair
 * ids, three integer scores and a list of picture beans. Each field is private and reached only
 * through its paired getter and setter, with no checks. The int fields read as 0 and the string
 * and list fields as null until they are set.
 */
package braneto.com.sighome.sigguanjia.repair.bean;

import java.util.List;

/**
 * 类描述:    RepairCommentBean 报修评价
 */
public class RepairCommentBean {

    private String content;
    private String createTime;
    private int customerId;
    private int repairAtti;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either side are shared; it stays null until set.
     */
    private List<RepairCommentPicBean> repairCommentPicDTOs;
    private int repairId;
    private int repairQua;
    private int repairSpeed;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getRepairAtti() {
        return repairAtti;
    }

    public void setRepairAtti(int repairAtti) {
        this.repairAtti = repairAtti;
    }

    public List<RepairCommentPicBean> getRepairCommentPicDTOs() {
        return repairCommentPicDTOs;
    }

    public void setRepairCommentPicDTOs(List<RepairCommentPicBean> repairCommentPicDTOs) {
        this.repairCommentPicDTOs = repairCommentPicDTOs;
    }

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public int getRepairQua() {
        return repairQua;
    }

    public void setRepairQua(int repairQua) {
        this.repairQua = repairQua;
    }

    public int getRepairSpeed() {
        return repairSpeed;
    }

    public void setRepairSpeed(int repairSpeed) {
        this.repairSpeed = repairSpeed;
    }
}
