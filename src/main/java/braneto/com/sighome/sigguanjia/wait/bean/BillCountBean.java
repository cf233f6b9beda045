/*
 * Holds a total count and a list of per-bill-type entries, where each BillItemBean pairs a bill
 * type code with its count. There are only getters and setters, with no checks between the total
 * and the entries.
 */
package braneto.com.sighome.sigguanjia.wait.bean;

import java.util.List;

public class BillCountBean {

    private int totalCount;
    private List<BillItemBean> feeBillTypeStatisticList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<BillItemBean> getFeeBillTypeStatisticList() {
        return feeBillTypeStatisticList;
    }

    public void setFeeBillTypeStatisticList(List<BillItemBean> feeBillTypeStatisticList) {
        this.feeBillTypeStatisticList = feeBillTypeStatisticList;
    }

    /**
     * A non-static inner class, so creating one directly needs an enclosing BillCountBean
     * instance. The outer list stays null until it is set.
     */
    public class BillItemBean {

        private int billType;
        private int billTypeCount;

        public int getBillType() {
            return billType;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public int getBillTypeCount() {
            return billTypeCount;
        }

        public void setBillTypeCount(int billTypeCount) {
            this.billTypeCount = billTypeCount;
        }
    }
}
