/*
 * Carries the data for settling one bill as nested serializable holders. The outer object names
 * the bill and payment time, and points to one PaymentBean, a BankCardBean and the ids of the
 * coupon instances used. A PaymentBean holds the flow's fields plus a list of PayItemsBean, each
 * tying an amount to one bill item, and a list of FilesBean vouchers. Every class only stores
 * values through getters and setters, with no checks or derived values.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body to settle a bill (api/v4/feeBill/{id}/pay): one payment with its items and files,
 * the coupons used, and the bank card of a refund.
 */
public class FeeBillPayDTO implements Serializable {

    /**
     * Text here, while PayItemsBean and BankCardBean hold bill ids as numbers, so one bill's id
     * goes in as a String here and as a number there.
     */
    private String billId; // 账单id
    /**
     * Separate from PaymentBean's own actualPayTime; no code here copies one into the other, so
     * each must be set on its own.
     */
    private String actualPayTime; // 实际支付时间
    private PaymentBean payment; // 支付流水
    /**
     * Null until set; the outer object creates neither this nor payment.
     */
    private BankCardBean bankCard; // 退款/收款账户
    /**
     * Not initialized, unlike the lists inside PaymentBean, so getCouponInstanceIds returns null
     * until a list is set, and adding to it first would throw NullPointerException.
     */
    private List<Integer> couponInstanceIds; // 使用的优惠券

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getActualPayTime() {
        return actualPayTime;
    }

    public void setActualPayTime(String actualPayTime) {
        this.actualPayTime = actualPayTime;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }

    public List<Integer> getCouponInstanceIds() {
        return couponInstanceIds;
    }

    public void setCouponInstanceIds(List<Integer> couponInstanceIds) {
        this.couponInstanceIds = couponInstanceIds;
    }

    /**
     * One payment flow. Its item and file lists start empty, so callers can add to them at once.
     */
    public static class PaymentBean implements Serializable {

        /**
         * Integer rather than int, so an unset id stays null instead of becoming 0.
         */
        private Integer id; // 流水id
        /**
         * An int field defaults to 0, which is neither 1 nor 2, so a payment left unset carries an
         * operate type outside the listed values.
         */
        private int operateType; // 1 收款, 2 退款
        private int payWay; // 支付方式
        private int payType; // 支付类型
        private String flowSn; // 流水号
        /**
         * Amount as text, while PayItemsBean.payAmount is a double; no code here checks that item
         * amounts add up to this value.
         */
        private String paymentAmount; // 支付金额
        private String actualPayTime; // 支付时间
        private List<PayItemsBean> payItems = new ArrayList<>();
        private List<FilesBean> files = new ArrayList<>();

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getFlowSn() {
            return flowSn;
        }

        public void setFlowSn(String flowSn) {
            this.flowSn = flowSn;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getActualPayTime() {
            return actualPayTime;
        }

        public void setActualPayTime(String actualPayTime) {
            this.actualPayTime = actualPayTime;
        }

        public List<PayItemsBean> getPayItems() {
            return payItems;
        }

        /**
         * Stores the passed list itself, not a copy, so later changes by the caller show here;
         * passing null makes getPayItems return null and drops the empty default.
         */
        public void setPayItems(List<PayItemsBean> payItems) {
            this.payItems = payItems;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        /**
         * Same as setPayItems: keeps the given reference, and null replaces the empty default.
         */
        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }
    }

    /**
     * The part of one bill item a payment covers.
     */
    public static class PayItemsBean implements Serializable {

        private int billId; // 账单id
        private int itemId; // 账单项id
        private String flowSn; // 流水号
        /**
         * A double, so a value such as 0.1 is held as the nearest binary fraction rather than
         * exactly.
         */
        private double payAmount; // 支付金额

        public int getBillId() {
            return billId;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getFlowSn() {
            return flowSn;
        }

        public void setFlowSn(String flowSn) {
            this.flowSn = flowSn;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }
    }

    /**
     * A payment voucher file.
     */
    public static class FilesBean implements Serializable {

        private String fileName; // 文件名
        private String fileUrl; // 文件地址

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    /**
     * A renter's bank account, used for refunds.
     */
    public static class BankCardBean implements Serializable {

        /**
         * Both id and bankcardId are Integer and stay null unless set; nothing here links one to
         * the other.
         */
        private Integer id; // 账户id
        private Integer bankcardId; // 账户id (提交时)
        private Integer billId; // 账单id
        /**
         * Unlike the Integer ids above, renterId is an int and reads 0 when never set.
         */
        private int renterId; // 租客id
        private String cardHolder; // 持卡人
        private String bankcardName; // 开户行
        private String bankcardNum; // 卡号
        private String branchName; // 支行

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getBankcardId() {
            return bankcardId;
        }

        public void setBankcardId(Integer bankcardId) {
            this.bankcardId = bankcardId;
        }

        public Integer getBillId() {
            return billId;
        }

        public void setBillId(Integer billId) {
            this.billId = billId;
        }

        public int getRenterId() {
            return renterId;
        }

        public void setRenterId(int renterId) {
            this.renterId = renterId;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getBankcardName() {
            return bankcardName;
        }

        public void setBankcardName(String bankcardName) {
            this.bankcardName = bankcardName;
        }

        public String getBankcardNum() {
            return bankcardNum;
        }

        public void setBankcardNum(String bankcardNum) {
            this.bankcardNum = bankcardNum;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    }
}
