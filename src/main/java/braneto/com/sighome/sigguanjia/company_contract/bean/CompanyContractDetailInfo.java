/*
 * Describes a company contract for the detail screen: flat company and bailor fields, the contract
 * start and end, a nested company block and the attached files. The nested types are borrowed from
 * CompanyContractRoomDetailInfo and the person-contract beans, so changing those classes also
 * changes what this class reads and writes. All fields are plain data with getters and setters and
 * no checks.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Details of a company (enterprise) contract: the company, its bailor and the contract files.
 * The company block has the same shape as the one of a room detail, so it reuses
 * CompanyContractRoomDetailInfo.CompanyBean.
 */
public class CompanyContractDetailInfo implements Serializable {

    private String companyName;   //企业名称
    private String legalPerson;   //法人
    private String contact;   //联系人
    private String bailorName;   //委托人
    private String bailorPhone;   //委托人电话
    /**
     * The certificate type is a String and is not mapped to any code here, so it is shown or sent
     * as received.
     */
    private String bailorCertType;   //委托人证件类型
    private String bailorCertNum;   //委托人证件号
    /**
     * Times are Strings; nothing here parses them or checks that the start comes before the end.
     */
    private String startTime;   //合同开始时间
    private String endTime;   //合同结束时间
    /**
     * Null when the response has no company block.
     */
    private CompanyContractRoomDetailInfo.CompanyBean company;   //企业信息
    /**
     * Uses the person-contract file type, so company and person contracts share one file shape;
     * null when no files are sent.
     */
    private List<PersonContractDetialBean.FilesBean> files;   //合同附件

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBailorName() {
        return bailorName;
    }

    public void setBailorName(String bailorName) {
        this.bailorName = bailorName;
    }

    public String getBailorPhone() {
        return bailorPhone;
    }

    public void setBailorPhone(String bailorPhone) {
        this.bailorPhone = bailorPhone;
    }

    public String getBailorCertType() {
        return bailorCertType;
    }

    public void setBailorCertType(String bailorCertType) {
        this.bailorCertType = bailorCertType;
    }

    public String getBailorCertNum() {
        return bailorCertNum;
    }

    public void setBailorCertNum(String bailorCertNum) {
        this.bailorCertNum = bailorCertNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public CompanyContractRoomDetailInfo.CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyContractRoomDetailInfo.CompanyBean company) {
        this.company = company;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }
}
