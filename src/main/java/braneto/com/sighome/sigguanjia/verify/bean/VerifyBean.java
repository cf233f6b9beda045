/*
 * Holds one row of the audit lists: id, status, module, creation time and a typed content summary,
 * with plain getters and setters only.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * One row of the audit / apply lists (api/v4/audit, api/v4/audit/apply, api/v4/audit/todo).
 */
public class VerifyBean implements Serializable {

    /**
     * Primitive; an absent id reads 0.
     */
    private int id;
    /** 0 待审核, 1 已通过, 2 已驳回, 3 已撤销, -2 待提交. */
    private int status;
    /**
     * Raw module code, paired with moduleName as received.
     */
    private int moduleType;
    private String moduleName;
    /**
     * Time as text, not milliseconds; parse it before comparing rows.
     */
    private String createTime;
    /**
     * A typed summary, unlike the untyped content of the detail bean; null when the row has none.
     */
    private ContentBean content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * status is a primitive int, so an absent key reads 0 and looks the same as a pending audit.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }
}
