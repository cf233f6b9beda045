/*
 * Carries one bill as the server describes it. It holds identity and parties, type and status
 * codes, amounts, the billing period and due dates, and three nested lists for fee lines, payment
 * flows and coupon uses. The class has plain getters and setters and no logic. Amounts come in
 * mixed Java types: String for billAmount and paidAmount, BigDecimal for payAmount and
 * couponAmount, and double for the fee lines. Arithmetic across them therefore needs converting
 * first.
 */
package braneto.com.sighome.sigguanjia.bill.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;

/**
 * A bill (fee bill) of a contract with its fee lines, payment flows and the coupons used on it.
 * billStatus: 0 not billed, 1 waiting for payment, 2 paid, 5 refund failed; additionStatus != 0 means
 * under review. selected is local list state, not sent by the server.
 */
public class BillDetailBean implements Serializable {

    private int id;   //账单id
    private int contractId;   //合同id
    private int renterId;   //租客id
    private String renterName;   //租客姓名
    private String renterPhone;   //租客电话
    private String villageName;   //小区名称
    private String buildName;   //楼栋名称
    private String apartName;   //房间名称
    private int billType;   //账单类型 0预定 1系统 2水电费 3自定义 4结租 5退房 6充值 7记账 8暖气
    /**
     * Compared against plain ints such as 1 for waiting and 2 for paid; an unset bill reads 0,
     * which is also the not-billed code.
     */
    private int billStatus;   //账单状态
    private int additionStatus;   //审核状态 0无审核
    /**
     * Kept as text, so it must be parsed, for example with new BigDecimal, before comparing or
     * adding it.
     */
    private String billAmount;   //账单金额
    /**
     * BigDecimal keeps cents exact, but the field is null until set, unlike the int fields, so it
     * needs a null check before compareTo.
     */
    private BigDecimal payAmount;   //应付金额
    private String paidAmount;   //已付金额
    private BigDecimal couponAmount;   //优惠金额
    /**
     * Period and due times are kept as text; no date parsing happens here.
     */
    private String billBeginTime;   //账期开始时间
    private String billEndTime;   //账期结束时间
    private String shouldPaytime;   //应付时间
    private String actualPaytime;   //实际支付时间
    private int overdue;   //是否逾期 1逾期
    /**
     * Boxed, so it stays null unless a value is set, while the int fields read 0 by default.
     */
    private Integer overdueDays;   //逾期天数
    private int epRefundId;   //企业退租id, 大于0表示属于企退账单
    /**
     * Reuses the bank card type nested in FeeBillPayDTO, so the bill's receiving account is the
     * same type as the one that class uses.
     */
    private FeeBillPayDTO.BankCardBean billBankcardRelaDTO;   //账单对应的收款账户
    /**
     * The three lists are null until set, so iterating one needs a null check first.
     */
    private List<ItemsBean> items;   //费用明细
    private List<BillFlowBean> billFlowList;   //支付流水
    private List<CouponUseBean> couponUseLogs;   //优惠券使用记录
    private boolean selected;   //是否选中(本地状态)

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getRenterId() {
        return renterId;
    }

    public void setRenterId(int renterId) {
        this.renterId = renterId;
    }

    public String getRenterName() {
        return renterName;
    }

    public void setRenterName(String renterName) {
        this.renterName = renterName;
    }

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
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

    /**
     * Sets the code only; nothing checks it against the known values, so any int is accepted.
     */
    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getAdditionStatus() {
        return additionStatus;
    }

    public void setAdditionStatus(int additionStatus) {
        this.additionStatus = additionStatus;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot change the
     * bill through it.
     */
    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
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

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    /**
     * May return null; unboxing it into an int then throws NullPointerException.
     */
    public Integer getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(Integer overdueDays) {
        this.overdueDays = overdueDays;
    }

    public int getEpRefundId() {
        return epRefundId;
    }

    public void setEpRefundId(int epRefundId) {
        this.epRefundId = epRefundId;
    }

    public FeeBillPayDTO.BankCardBean getBillBankcardRelaDTO() {
        return billBankcardRelaDTO;
    }

    public void setBillBankcardRelaDTO(FeeBillPayDTO.BankCardBean billBankcardRelaDTO) {
        this.billBankcardRelaDTO = billBankcardRelaDTO;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getItems.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<BillFlowBean> getBillFlowList() {
        return billFlowList;
    }

    public void setBillFlowList(List<BillFlowBean> billFlowList) {
        this.billFlowList = billFlowList;
    }

    public List<CouponUseBean> getCouponUseLogs() {
        return couponUseLogs;
    }

    public void setCouponUseLogs(List<CouponUseBean> couponUseLogs) {
        this.couponUseLogs = couponUseLogs;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Flipping this changes only local state; no other field here depends on it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One fee line of a bill; what is still owed is feeAmount - paidAmount. A negative fee is a reduction.
     */
    public static class ItemsBean implements Serializable {

        /**
         * The nested classes implement Serializable because Java serialization of a bill also
         * writes every element of its lists.
         */
        private int id;   //费用项id
        private int billId;   //账单id
        private String feeName;   //费用名称
        /**
         * Example: feeAmount 500 and paidAmount 200 leave 300 owed; a line of -50 lowers the bill
         * by 50.
         */
        private double feeAmount;   //费用金额
        private double paidAmount;   //已付金额

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBillId() {
            return billId;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public double getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }
    }

    /**
     * One payment flow of a bill. payType -1 marks the local "total received" summary row;
     * balanceProfit != 0 means the flow was reversed.
     */
    public static class BillFlowBean implements Serializable {

        private int id;   //流水id
        private String flowSn;   //流水号
        private String flowAmount;   //流水金额
        /**
         * -1 is not a server pay method but the marker of the local total row, so summing flows
         * has to leave that row out to avoid counting the total twice.
         */
        private int payType;   //支付方式
        private int payWay;   //支付渠道
        /**
         * Example: a flow of 100 with balanceProfit 1 was reversed, while one with balanceProfit 0
         * still counts as paid.
         */
        private int balanceProfit;   //是否冲红 0否

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The serial number is text, so leading zeros and long values stay intact.
         */
        public String getFlowSn() {
            return flowSn;
        }

        public void setFlowSn(String flowSn) {
            this.flowSn = flowSn;
        }

        public String getFlowAmount() {
            return flowAmount;
        }

        public void setFlowAmount(String flowAmount) {
            this.flowAmount = flowAmount;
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

        public int getBalanceProfit() {
            return balanceProfit;
        }

        public void setBalanceProfit(int balanceProfit) {
            this.balanceProfit = balanceProfit;
        }
    }

    /**
     * A coupon used on the bill.
     */
    public static class CouponUseBean implements Serializable {

        private String couponName;   //优惠券名称
        /**
         * The coupon value comes as text, apart from the bill's BigDecimal couponAmount.
         */
        private String couponValue;   //优惠金额

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }
    }
}
