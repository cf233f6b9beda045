/*
 * Models a meter usage history: a total quantity plus a list of per-period items. Each item has a
 * period label, the meter reading at that point as a string, and the quantity for that period. In
 * the sample, the total equals the item quantities added together (1 + 2 = 3).
 */
package braneto.com.sighome.sigguanjia.equipment.bean;

import java.util.List;

public class RecordBean {

    /**
     * totalQuantity : 3
     * historyList : [{"date":"2020-12","meterCur":"3318.00","quantity":1},{"date":"2020-11","meterCur":"3317.00","quantity":2}]
     */

    private double totalQuantity;
    /**
     * Has no initializer, so it stays null until setHistoryList is called.
     */
    private List<RecordItemBean> historyList;

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public List<RecordItemBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<RecordItemBean> historyList) {
        this.historyList = historyList;
    }

    /**
     * Static nested class, so items can be created without an enclosing RecordBean instance.
     */
    public static class RecordItemBean {
        /**
         * date : 2020-12
         * meterCur : 3318.00
         * quantity : 1
         */

        private String date;
        /**
         * Held as a string (the sample shows "3318.00") while quantity is a double, so any
         * arithmetic on the reading has to parse it first.
         */
        private String meterCur;
        private double quantity;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMeterCur() {
            return meterCur;
        }

        public void setMeterCur(String meterCur) {
            this.meterCur = meterCur;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }
    }


}
