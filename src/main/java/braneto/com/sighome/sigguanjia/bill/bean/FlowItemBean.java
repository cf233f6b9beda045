/*
 * Carries one money movement of the bill flow list as plain data: the bill and contract it belongs
 * to, the room and renter it concerns, its signed amount, how it was paid and when. Nothing here
 * computes or checks a value; each field is set and read through its own accessor pair.
 */
package braneto.com.sighome.sigguanjia.bill.bean;

import java.io.Serializable;

/**
 * One money flow of the bill flow list. epContractId is 0 for a personal contract.
 */
public class FlowItemBean implements Serializable {

    private int billId;   //账单id
    /**
     * Ids and codes are primitive ints, so a value that is never set reads as 0, which for
     * epContractId is the same as a personal contract.
     */
    private int contractId;   //个人合同id
    private int epContractId;   //企业合同id
    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    private String renterName;   //租客姓名
    /**
     * This is a double, unlike the BigDecimal totals in BillNumberBean, so amounts held here are
     * not exact decimal values.
     */
    private double flowAmount;   //流水金额 正数收入 负数支出
    private int billType;   //账单类型
    private int payType;   //支付方式
    private int payWay;   //支付渠道
    private int operateType;   //操作类型 3转结
    /**
     * Kept as the text it was set with; nothing here parses it into a date.
     */
    private String payTime;   //支付时间

    public int getBillId() {
        return billId;
    }

    public void setBillId(int billId) {
        this.billId = billId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getEpContractId() {
        return epContractId;
    }

    public void setEpContractId(int epContractId) {
        this.epContractId = epContractId;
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

    public String getRenterName() {
        return renterName;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public double getFlowAmount() {
        return flowAmount;
    }

    public void setFlowAmount(double flowAmount) {
        this.flowAmount = flowAmount;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
