/*
 * Holds a contract's account summary: a total plus one entry per prepaid account, each with a type
 * code, a name and a remaining amount.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.util.List;

public class ContractAccountBean {


    /**
     * totalAccount : 0.00
     * prepayAccountList : [{"accountType":2,"accountName":"租客租金","remainAmount":"0.00"},{"accountType":1,"accountName":"租客押金","remainAmount":"0.00"},{"accountType":3,"accountName":"预留押金","remainAmount":"0.00"}]
     */

    private String totalAccount;
    /**
     * Has no initializer, so getPrepayAccountList returns null until the list is set; callers must
     * check before iterating.
     */
    private List<PrepayAccountListBean> prepayAccountList;

    /**
     * Amounts are kept as strings such as "0.00", so callers must parse them before doing any
     * arithmetic.
     */
    public String getTotalAccount() {
        return totalAccount;
    }

    public void setTotalAccount(String totalAccount) {
        this.totalAccount = totalAccount;
    }

    public List<PrepayAccountListBean> getPrepayAccountList() {
        return prepayAccountList;
    }

    public void setPrepayAccountList(List<PrepayAccountListBean> prepayAccountList) {
        this.prepayAccountList = prepayAccountList;
    }

    /**
     * A static nested type, so entries can be created without an outer ContractAccountBean
     * instance.
     */
    public static class PrepayAccountListBean {
        /**
         * accountType : 2
         * accountName : 租客租金
         * remainAmount : 0.00
         */

        private int accountType;
        private String accountName;
        private String remainAmount;

        /**
         * A primitive int, so an entry built without a type reads as 0.
         */
        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(String remainAmount) {
            this.remainAmount = remainAmount;
        }
    }
}
