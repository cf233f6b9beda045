package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Refund template of an enterprise refund (api/v4/feeBill/epRefundAudit/{epRefundId}): the
 * deposits and fees it returns.
 */
public class EpRefundBean implements Serializable {

    /**
     * Both lists stay null when absent from the data, so check them before iterating. The getters
     * return the stored lists themselves.
     */
    private List<DepositItem> depositList;
    private List<FeeItem> feeList;

    public List<DepositItem> getDepositList() {
        return depositList;
    }

    public void setDepositList(List<DepositItem> depositList) {
        this.depositList = depositList;
    }

    public List<FeeItem> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeItem> feeList) {
        this.feeList = feeList;
    }

    /**
     * A deposit, with its text as shown.
     */
    public static class DepositItem implements Serializable {

        private String showName;

        /**
         * Display text only; no amount is held here as a number, so nothing can be summed from it.
         */
        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }

    /**
     * A fee line, with its text as shown.
     */
    public static class FeeItem implements Serializable {

        private String showName;

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }
}
