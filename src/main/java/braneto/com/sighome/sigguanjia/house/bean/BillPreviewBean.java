/*
 * One bill of a preview, with its period and due date as text, its amount, and fee lines that
 * reuse the bill-detail model. The class only stores what it is given; it does not check that the
 * lines add up to billAmount.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;

/**
 * One bill of a signing/renewal preview: period, due date, amount and its fee lines.
 */
public class BillPreviewBean implements Serializable {

    private int billType;   //账单类型 1租金账单
    /**
     * A boxed Double, so a missing amount stays null; unboxing it without a check throws
     * NullPointerException.
     */
    private Double billAmount;   //账单金额
    private String billBeginTime;   //账期开始时间
    private String billEndTime;   //账期结束时间
    private String shouldPaytime;   //应付时间
    /**
     * For Java serialization of this object to succeed, the element type of this list must also be
     * Serializable.
     */
    private List<BillDetailBean.ItemsBean> items;   //费用明细

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillBeginTime() {
        return billBeginTime;
    }

    public void setBillBeginTime(String billBeginTime) {
        this.billBeginTime = billBeginTime;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public String getShouldPaytime() {
        return shouldPaytime;
    }

    public void setShouldPaytime(String shouldPaytime) {
        this.shouldPaytime = shouldPaytime;
    }

    public List<BillDetailBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<BillDetailBean.ItemsBean> items) {
        this.items = items;
    }
}
