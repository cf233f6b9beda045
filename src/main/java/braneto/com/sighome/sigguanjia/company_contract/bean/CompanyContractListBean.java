package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.util.List;

/**
 * One page of company contracts.
 */
public class CompanyContractListBean {

    /**
     * Unlike the other beans here, this is not Serializable, so it cannot be put in an Intent as a
     * Serializable extra.
     */
    private List<ListBean> list;   //企业合同

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One company contract of the list: the row data of CompanyContractListInfo plus the unpaid bill
     * amount and the contract status.
     */
    public static class ListBean extends CompanyContractListInfo {

        private double billAmount;   //账单金额
        /**
         * Boxed, so an absent status is null rather than 0. Unboxing it directly throws
         * NullPointerException.
         */
        private Integer status;   //合同状态

        public double getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(double billAmount) {
            this.billAmount = billAmount;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
