/*
 * Adds a list of children of its own type to a function entry, so role permissions nest to any
 * depth.
 */
package braneto.com.sighome.sigguanjia.login.bean;

import java.util.List;

//权限，继承功能实体
public class PrivacyBean extends LoginBean.FunctionBean {

    private List<PrivacyBean> children;

    public List<PrivacyBean> getChildren() {
        return children;
    }

    public void setChildren(List<PrivacyBean> children) {
        this.children = children;
    }
}
