package braneto.com.sighome.sigguanjia.request.bean.contract;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Custom fee lines of a contract bill; {@link Item} is one line as shown in a bill detail.
 */
public class ContractIdFeeBillCustom implements Serializable {

    private List<Item> items; // 费用项

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One fee line. The amount is a BigDecimal so that sums of lines stay exact.
     */
    public static class Item implements Serializable {

        private String feeName; // 费用名称
        private BigDecimal feeAmount; // 金额, 负数为减免

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public BigDecimal getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(BigDecimal feeAmount) {
            this.feeAmount = feeAmount;
        }
    }
}
