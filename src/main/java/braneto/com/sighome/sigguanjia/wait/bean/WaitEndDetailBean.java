package braneto.com.sighome.sigguanjia.wait.bean;

import java.io.Serializable;

/**
 * Detail of a lease-end application (api/v4/contract/apply/out/{id}).
 */
public class WaitEndDetailBean implements Serializable {

    private int applyId;
    private int contractId;
    private int apartId;
    private String buildName;
    private String apartName;
    private String renterName;
    private String renterPhone;
    /** Contract status. */
    private int status;
    /** 2 = rejected. */
    private int applyStatus;
    private String applyCreateTime;
    private String endTime;
    /** Move-out date asked for. */
    private String checkOutTime;
    private String reason;
    private String operatorName;
    private String updateTime;
    private String rejectReason;
    private BankCardDetail bankCardDetailDTO;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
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

    public String getRenterPhone() {
        return renterPhone;
    }

    public void setRenterPhone(String renterPhone) {
        this.renterPhone = renterPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyCreateTime() {
        return applyCreateTime;
    }

    public void setApplyCreateTime(String applyCreateTime) {
        this.applyCreateTime = applyCreateTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public BankCardDetail getBankCardDetailDTO() {
        return bankCardDetailDTO;
    }

    public void setBankCardDetailDTO(BankCardDetail bankCardDetailDTO) {
        this.bankCardDetailDTO = bankCardDetailDTO;
    }

    /**
     * Bank card the renter wants the refund paid to.
     */
    public static class BankCardDetail implements Serializable {

        private String cardHolder;
        private String bankcardNum;

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getBankcardNum() {
            return bankcardNum;
        }

        public void setBankcardNum(String bankcardNum) {
            this.bankcardNum = bankcardNum;
        }
    }
}
