/*
 * Holds a request to add a person to or remove one from the black list: the person's identity and
 * contact, how long the listing lasts, who asked and why, and the proof files. It is a
 * Serializable holder with one getter and setter per field. The int codes are stored unchecked,
 * and the file list reuses the file type of the personal contract detail.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Content of a black list audit: adding a person to or removing one from the black list.
 */
public class BlackListContentBean implements Serializable {

    /** 1 = add to the black list, other = remove. */
    private int auditType;
    private String realName;
    /** Name of the certificate type. */
    private String certTypeValue;
    private String certNum;
    private String phone;
    /** How long the person stays on the list. */
    private int limitTimeType;
    private String creator;
    private String reason;
    /** Proof files. */
    private List<PersonContractDetialBean.FilesBean> files;

    /**
     * An unset auditType stays 0, which the field's rule counts as a removal, not an addition.
     */
    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertTypeValue() {
        return certTypeValue;
    }

    public void setCertTypeValue(String certTypeValue) {
        this.certTypeValue = certTypeValue;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Kept as a bare code; the bean does not turn it into a length of time.
     */
    public int getLimitTimeType() {
        return limitTimeType;
    }

    public void setLimitTimeType(int limitTimeType) {
        this.limitTimeType = limitTimeType;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean; it is null until set.
     */
    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }
}
