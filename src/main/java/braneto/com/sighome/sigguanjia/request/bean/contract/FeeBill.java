/*
 * Holds one contract bill as a room or renter bill list shows it: the store, building and room,
 * its type and status codes, three amounts, its period and pay dates, its payment flows and a
 * local tick flag. It is a plain Serializable bean with paired getters and setters and no logic,
 * so every code and amount is exactly what the server reply or the caller put in.
 */
package braneto.com.sighome.sigguanjia.request.bean.contract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;

/**
 * One bill of a contract as listed for a room or renter. Its payment flows have the same shape as
 * those of a bill detail, so they reuse {@link BillDetailBean.BillFlowBean}.
 */
public class FeeBill implements Serializable {

    private int id; // 账单id
    private String villageName; // 门店
    private String buildName; // 楼栋
    private String apartName; // 房间
    /**
     * Only the codes listed in the comment are named anywhere; the field accepts any int, and
     * nothing here checks it.
     */
    private int billType; // 0 预定 1 系统 2 水电 3 自定义 4 结租 5 退房 6 充值 7 记账 8 暖气
    private int billStatus; // 1 待收款, 2 已结清
    private int additionStatus; // 0 无附加审核
    private int overdue; // 1 逾期
    /**
     * The three amounts are doubles, so format them to a fixed number of decimals for display; for
     * example, 0.1 + 0.2 prints as 0.30000000000000004.
     */
    private double billAmount; // 账单金额
    private double payAmount; // 应收
    private double paidAmount; // 已收
    /**
     * The dates stay as the strings received. Nothing here parses them or checks their format.
     */
    private String billBeginTime; // 账单开始
    private String billEndTime; // 账单结束
    private String shouldPaytime; // 应付日期
    private String actualPaytime; // 实际支付时间
    /**
     * Starts as an empty list, so a new FeeBill has a non-null flow list until setBillFlowList
     * replaces it, possibly with null.
     */
    private List<BillDetailBean.BillFlowBean> billFlowList = new ArrayList<>(); // 支付流水
    /**
     * This is list state only. It is not transient, so it is written into the Java serialized form
     * along with the server fields.
     */
    private boolean selected; // 列表中是否勾选

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getAdditionStatus() {
        return additionStatus;
    }

    public void setAdditionStatus(int additionStatus) {
        this.additionStatus = additionStatus;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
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

    public String getActualPaytime() {
        return actualPaytime;
    }

    public void setActualPaytime(String actualPaytime) {
        this.actualPaytime = actualPaytime;
    }

    public List<BillDetailBean.BillFlowBean> getBillFlowList() {
        return billFlowList;
    }

    public void setBillFlowList(List<BillDetailBean.BillFlowBean> billFlowList) {
        this.billFlowList = billFlowList;
    }

    /**
     * Named with the is prefix, so bean tools see a boolean property called selected.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
