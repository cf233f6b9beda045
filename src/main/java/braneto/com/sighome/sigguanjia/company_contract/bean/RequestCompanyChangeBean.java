package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body of a lease change: the changed items and the reason.
 */
public class RequestCompanyChangeBean implements Serializable {

    private int contractId;   //合同id
    private String reason;   //变更原因
    /**
     * Starts as an empty list so items can be added directly. setItems can still put null here.
     */
    private List<ItemsBean> items = new ArrayList<>();   //变更项

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One changed item: type 0 pay period, 1 price, 2 end time; value is the new value as text.
     */
    public static class ItemsBean implements Serializable {

        private int type;   //变更类型
        /**
         * The new value is always text, whatever the type: a price or an end time are both sent as
         * strings.
         */
        private String value;   //变更后的值

        /**
         * There is no no-argument constructor, so type and value are always given together.
         */
        public ItemsBean(int type, String value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
