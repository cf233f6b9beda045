/*
 * Callback reporting that the item at a position was selected or deselected.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

public interface OnBillItemSelectListener {
    void itemSelect(int position, boolean isSelect);
}
