/*
 * Holds the data returned by login: account type, billing rate and rate type, user id, phone, real
 * name, token, a url, and three lists. The lists are role functions as PrivacyBean trees, flat
 * FunctionBean entries and SwitchBOList function switches. Fields are filled through Gson field
 * mapping or through the setters. The only computed value is the default that getPriceType
 * applies.
 */
package braneto.com.sighome.sigguanjia.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Describe    登录接口返回数据
 */
public class LoginBean {
    private Integer accountType; // 用户类型

    private int priceRate;//  账单费率

    /**
     * Kept as an Integer so that an absent value stays null, which getPriceType then turns into 2.
     */
    private Integer priceType;//  账单费率类型，未设置时为2

    /**
     * Each entry may carry its own children, so this list is the root level of a tree.
     */
    List<PrivacyBean> roleFunctionList;

    List<FunctionBean> functionList;
    private int id;

    private String phone;

    private String realName;

    private String token;
    /**
     * Starts as an empty string, so getUrl returns "" rather than null until a value is assigned.
     */
    String url  = "";

    List<SwitchBOList> switchBOList;

    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public int getPriceRate() {
        return priceRate;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws a
     * NullPointerException.
     */
    public void setPriceRate(Integer priceRate) {
        this.priceRate = priceRate;
    }

    /**
     * Returns 2 when priceType is null and the stored value otherwise; for example, a stored 1
     * gives 1.
     */
    public Integer getPriceType() {
        return priceType == null ? 2 : priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public List<PrivacyBean> getRoleFunctionList() {
        return roleFunctionList;
    }

    public void setRoleFunctionList(List<PrivacyBean> roleFunctionList) {
        this.roleFunctionList = roleFunctionList;
    }

    public List<FunctionBean> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(List<FunctionBean> functionList) {
        this.functionList = functionList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<LoginBean.SwitchBOList> getSwitchBOList() {
        return switchBOList;
    }

    public void setSwitchBOList(List<LoginBean.SwitchBOList> switchBOList) {
        this.switchBOList = switchBOList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing LoginBean; it pairs a
     * function string with its switch status string.
     */
    public class SwitchBOList {

        String function;

        String switchStatus;

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }
    }

    /**
     * A static nested class, so it can be created without a LoginBean; PrivacyBean extends it to
     * build the role tree.
     */
    public static class FunctionBean {

        /**
         * Maps the JSON key funcationName onto this field, whose Java name differs from the key.
         */
        @SerializedName("funcationName")
        String functionName;//功能名称

        Integer functionEditStatus;//功能编辑状态

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public Integer getFunctionEditStatus() {
            return functionEditStatus;
        }

        public void setFunctionEditStatus(Integer functionEditStatus) {
            this.functionEditStatus = functionEditStatus;
        }

        int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }


}
