/*
 * Holds the parameters of a room change on a person contract: the room being left (apartIdOld,
 * apartNameOld, meter) and the room being entered (apartId, apartName, newRoomMeter), plus rent
 * and period terms, renters, attachments, extra fees and the closing bill items. It is a plain
 * Serializable bean, so it can be put into an Intent or Bundle and filled step by step across
 * screens. Its list fields start as empty ArrayLists, and the two meter getters create an empty
 * Meter on first read. Readers can therefore use them without null checks, unless a setter was
 * handed null.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

public class SignChangeRoomDTO  implements Serializable {
    private Integer submissionId;  //审核源ID
    /**
     * Id of the room being entered, paired with apartIdOld for the room being left; both stay 0
     * until a setter runs.
     */
    int apartId = 0;
    int apartIdOld = 0;
    int chargePeriodType = 0;
    double actualRental;
    String startTime;
    String endTime;
    Integer companyDiscountId; //折扣ID
    String principalId; // 负责人id
    /**
     * Held as a String, while the rent amounts are doubles; nothing in this class parses or checks
     * it.
     */
    String depositFee;//押金
    private List<String> devices = new ArrayList<>();
    private List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();  //合同附件
    private List<CustomFeeBillDTO.ItemBean> otherFees = new ArrayList<>();
    String apartName;
    String apartNameOld;
    int contractType = 0;
    private List<RenterAddDTO> renters = new ArrayList<>();
    String remark;
    /**
     * Starts at 0.0 here, whereas SignParamDTO starts its rentDuration at -1.0.
     */
    double rentDuration = 0.0;
    double systemRental;
    /**
     * Closing bill items; there is only a getter, so callers fill this same list in place rather
     * than replacing it.
     */
    private List<FinishPreviewBean.ItemsBean> endBillItemsV4 = new ArrayList<>();
    String promotionId;
    String reason;
    private List<PersonContractDetialBean.FilesBean> endFiles = new ArrayList<>();
    private List<Customer.DicsBean> tags = new ArrayList<>();
    double changeRoomFee;//换房费用
    int ningQingStation = 0; //是否为宁清公寓
    RequestCompanyEndRentBean.Meter meter;//主房间的 表号数据
    RequestCompanyEndRentBean.Meter newRoomMeter;//换房的 表号数据

    public Integer getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(Integer submissionId) {
        this.submissionId = submissionId;
    }

    public Integer getCompanyDiscountId() {
        return companyDiscountId;
    }

    public void setCompanyDiscountId(Integer companyDiscountId) {
        this.companyDiscountId = companyDiscountId;
    }

    public int getNingQingStation() {
        return ningQingStation;
    }

    public void setNingQingStation(int ningQingStation) {
        this.ningQingStation = ningQingStation;
    }

    public String getPrincipalId() {
        return principalId;
    }

    public void setPrincipalId(String principalId) {
        this.principalId = principalId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * No setter exists for tags, endFiles or endBillItemsV4: callers add to the returned list
     * itself, and this object keeps that one instance for its whole life.
     */
    public List<Customer.DicsBean> getTags() {
        return tags;
    }

    public List<PersonContractDetialBean.FilesBean> getEndFiles() {
        return endFiles;
    }

    public List<FinishPreviewBean.ItemsBean> getEndBillItemsV4() {
        return endBillItemsV4;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    /**
     * Replaces the list reference; passing null makes getRenters return null, because only the
     * field initializer supplies an empty list.
     */
    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }

    public double getActualRental() {
        return actualRental;
    }

    public void setActualRental(double actualRental) {
        this.actualRental = actualRental;
    }

    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }

    public double getChangeRoomFee() {
        return changeRoomFee;
    }

    public void setChangeRoomFee(double changeRoomFee) {
        this.changeRoomFee = changeRoomFee;
    }

    public int getChargePeriodType() {
        return chargePeriodType;
    }

    /**
     * Creates an empty Meter on first access and keeps it, so repeated calls return the same
     * object and edits made through it stick. After setMeter(null), the next call makes a fresh
     * one.
     */
    public RequestCompanyEndRentBean.Meter getMeter() {
        if (meter == null) {
            meter = new RequestCompanyEndRentBean.Meter();
        }
        return meter;
    }

    public void setMeter(RequestCompanyEndRentBean.Meter meter) {
        this.meter = meter;
    }

    /**
     * Uses the same lazy creation as getMeter, for the new room's meter, so both meters can be
     * filled field by field without calling a setter first.
     */
    public RequestCompanyEndRentBean.Meter getNewRoomMeter() {
        if (newRoomMeter == null) {
            newRoomMeter = new RequestCompanyEndRentBean.Meter();
        }
        return newRoomMeter;
    }

    public void setNewRoomMeter(RequestCompanyEndRentBean.Meter newRoomMeter) {
        this.newRoomMeter = newRoomMeter;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    public int getApartIdOld() {
        return apartIdOld;
    }

    public void setApartIdOld(int apartIdOld) {
        this.apartIdOld = apartIdOld;
    }

    public String getApartName() {
        return apartName;
    }

    public void setApartName(String apartName) {
        this.apartName = apartName;
    }

    public String getApartNameOld() {
        return apartNameOld;
    }

    public void setApartNameOld(String apartNameOld) {
        this.apartNameOld = apartNameOld;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public double getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(double rentDuration) {
        this.rentDuration = rentDuration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    /**
     * Swaps in the caller's list; the previously held list is no longer referenced, and null is
     * stored as is.
     */
    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    public List<CustomFeeBillDTO.ItemBean> getOtherFees() {
        return otherFees;
    }

    public void setOtherFees(List<CustomFeeBillDTO.ItemBean> otherFees) {
        this.otherFees = otherFees;
    }
}
