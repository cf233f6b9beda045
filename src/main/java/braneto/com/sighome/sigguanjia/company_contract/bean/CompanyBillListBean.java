/*
 * Carries one bill row of a company contract: its amounts, bill period dates, type, pay side,
 * sequence number, period and remind time. Each field has a plain getter and setter with no
 * validation or conversion.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

public class CompanyBillListBean {
    /**
     * The fields have no access modifier, so any class in this package can read and write them
     * directly without going through the setters.
     */
    double billAmount;

    /**
     * Dates are kept as raw strings; this class neither parses them nor checks their format.
     */
    String billBeginTime;

    String billEndTime;

    int billType;

    int num;

    /**
     * paidAmount is a String while billAmount and payAmount are doubles, so any arithmetic across
     * them needs a parse first, and a null or non-numeric paidAmount makes a call such as
     * Double.parseDouble throw.
     */
    String paidAmount;

    double payAmount;

    int paySide;

    String period;

    String shouldRemindTime;

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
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

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public int getPaySide() {
        return paySide;
    }

    public void setPaySide(int paySide) {
        this.paySide = paySide;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getShouldRemindTime() {
        return shouldRemindTime;
    }

    public void setShouldRemindTime(String shouldRemindTime) {
        this.shouldRemindTime = shouldRemindTime;
    }
}
