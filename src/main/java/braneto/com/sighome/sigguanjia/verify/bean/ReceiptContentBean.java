/*
 * Carries the content of an invoice audit: the invoice kind and title details, the amount and
 * room, the billed period, and the linked contract and bills, with only getters and setters and no
 * checks. type and titleType are primitive ints, so a missing key reads as 0. By the field rules,
 * 0 means an ordinary invoice and a personal title. startTime and endTime are boxed Longs and stay
 * null when absent.
 */
package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Content of an invoice (receipt) audit.
 */
public class ReceiptContentBean implements Serializable {

    /** 0 = 普通发票, other = 增值发票. */
    private int type;
    /** 0 = person, other = company. */
    private int titleType;
    private String title;
    /** Tax number. */
    private String number;
    private String bankName;
    private String bankAccount;
    private String address;
    private String remark;
    /**
     * Kept as text; parse it before any arithmetic.
     */
    private String amount;
    private String villageName;
    private String buildName;
    private String apartName;
    /** Milliseconds. */
    private Long startTime;
    /** Milliseconds. */
    private Long endTime;
    /**
     * Its type is shared with other content beans of this package; Java serialization of this bean
     * also writes this object, so that type must be Serializable too.
     */
    private ContentBean.ContractBean contractInfo;
    /**
     * Stored as given, without copying; null when the JSON has no bills.
     */
    private List<BillBean> bills;

    /**
     * Any non-zero value counts as the VAT invoice, so a check should test for 0 rather than for
     * one specific other code.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    /**
     * Epoch milliseconds; null means the period start was not sent, so unbox only after a check.
     */
    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public ContentBean.ContractBean getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContentBean.ContractBean contractInfo) {
        this.contractInfo = contractInfo;
    }

    public List<BillBean> getBills() {
        return bills;
    }

    public void setBills(List<BillBean> bills) {
        this.bills = bills;
    }
}
