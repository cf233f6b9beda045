package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Content of a bottom-breaking audit: a contract signed below the bottom price of the room.
 */
public class BottomBreakingContentBean implements Serializable {

    /**
     * Null when absent.
     */
    private ContentBean.ContractBean contract;
    /** Bottom price of the room per month. */
    private Double originPrice;

    public ContentBean.ContractBean getContract() {
        return contract;
    }

    public void setContract(ContentBean.ContractBean contract) {
        this.contract = contract;
    }

    /**
     * Boxed: null when absent, so check it before comparing it with the contract rent.
     */
    public Double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
    }
}
