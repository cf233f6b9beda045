/*
 * Carries the agency picked for a contract, with a remark and attached files, as one serializable
 * body with plain accessors.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * Body of PUT api/v4/contract/agency: records the agency (渠道) that brought a contract.
 * id is the contract id.
 */
public class InvitorDTO implements Serializable {

    /**
     * id is the contract and agencyId is the agency. Both are ints, so either one goes out as 0
     * when unset.
     */
    private int id;
    private int agencyId;
    private String agencyName;
    private String agencyRemark;
    /**
     * Reuses the file entry type of the personal contract detail, so the same entries can be
     * passed across. It stays null unless set.
     */
    private List<PersonContractDetialBean.FilesBean> agencyFiles;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyRemark() {
        return agencyRemark;
    }

    public void setAgencyRemark(String agencyRemark) {
        this.agencyRemark = agencyRemark;
    }

    public List<PersonContractDetialBean.FilesBean> getAgencyFiles() {
        return agencyFiles;
    }

    public void setAgencyFiles(List<PersonContractDetialBean.FilesBean> agencyFiles) {
        this.agencyFiles = agencyFiles;
    }
}
