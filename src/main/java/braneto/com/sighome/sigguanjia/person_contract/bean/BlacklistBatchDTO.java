package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the batch blacklist check: the people to check. The reply lists the
 * PersonalInfos that are on the blacklist.
 */
public class BlacklistBatchDTO implements Serializable {

    /**
     * This list is not initialised. It stays null until setPersonalInfos is called.
     */
    private List<PersonalInfos> personalInfos; // 待校验的人员

    public List<PersonalInfos> getPersonalInfos() {
        return personalInfos;
    }

    public void setPersonalInfos(List<PersonalInfos> personalInfos) {
        this.personalInfos = personalInfos;
    }

    /**
     * One person of a batch blacklist check.
     */
    public static class PersonalInfos implements Serializable {

        private String certNum; // 证件号
        private String phone; // 手机号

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
    }
}
