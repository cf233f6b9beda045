/*
 * Carries one contract attachment audit: where the room lies (village, building, apartment), which
 * contract, who applied, and the file with its kind and whether it is to be uploaded or deleted.
 * It is a flat Serializable holder with a getter and setter per field and no logic, so the int
 * codes are left to whoever reads them.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Content of a contract attachment audit: a file to be added to or removed from a contract.
 */
public class AttachmentBean implements Serializable {

    /**
     * Village, building and apartment names together locate the room, and each may be null on its
     * own.
     */
    private String villageName;
    private String buildName;
    private String apartName;
    /** Contract number. */
    private String contractSd;
    /** Kind of attachment, same codes as PersonContractDetialBean.FilesBean. */
    private int fileType;
    /** 1 = upload, other = delete. */
    private int auditStatus;
    /** Name of the applicant. */
    private String applyName;
    private String fileName;
    private String filePath;

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getContractSd() {
        return contractSd;
    }

    public void setContractSd(String contractSd) {
        this.contractSd = contractSd;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * An unset auditStatus stays 0, which falls under the delete case of the field's rule, not
     * upload.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
