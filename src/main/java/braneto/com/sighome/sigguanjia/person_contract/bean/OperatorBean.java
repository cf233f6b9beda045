package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * A staff member who can be named as the principal of a contract.
 */
public class OperatorBean implements Serializable {

    /**
     * Text, unlike the int contract ids in this package. Pass it on unchanged.
     */
    private String id; // 经办人id
    private String realname; // 姓名

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
