/*
 * Serializable request body for submitting a person contract. It covers signing data (renters,
 * dates, fees, devices, tags, coupon, promotion, meters), end-of-lease data (end files, final bill
 * items) and price-change fields. It only stores values: every accessor reads or writes its field,
 * except setMeter, which swaps null for a new empty meter. The list fields and publicMeter start
 * non-null, while meter and the wrapper and String fields start null.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;

public class ContractSubmitDTO implements Serializable {
    //入住合同
    private List<PersonContractDetialBean.FilesBean> files = new ArrayList<>(); //文件列表
    private List<PersonContractDetialBean.FilesBean> endFiles = new ArrayList<>(); //文件列表
    /**
     * Starts null and getMeter returns it unchanged, so it stays null until setMeter is called;
     * after any setMeter call it is non-null.
     */
    RequestCompanyEndRentBean.Meter meter;
    private List<FinishPreviewBean.ItemsBean> endBillItemsV4 = new ArrayList<>(); //保存总账单传 String PY-AMOUNT  ,二次结算 无
    /**
     * An Integer rather than an int, so an absent price-change number can be null instead of 0.
     */
    private Integer submissionId; //改价单号
    String reason; //改价原因,有改单号必传
    /**
     * Also an Integer, null when no company discount id has been set.
     */
    Integer companyDiscountId;//改价单的公司折扣id，入住会传

    /**
     * Actual and system rent both start at 0.0; nothing here compares them or derives one from the
     * other.
     */
    double actualRental=0;
    double systemRental=0;
    int ningQingStation =0;
    String principalId;//责任人id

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

    /**
     * Declared as a double, so it can hold a fractional duration; it defaults to 0.
     */
    double rentDuration =0;
    public double getRentDuration() {
        return rentDuration;
    }

    public void setRentDuration(double rentDuration) {
        this.rentDuration = rentDuration;
    }
    /**
     * Fields declared between methods still belong to the object like any other; apartId and
     * chargePeriodType default to 0.
     */
    int apartId =0 ;//房间ID
    public int getApartId() {
        return apartId;
    }

    public void setApartId(int apartId) {
        this.apartId = apartId;
    }
    int chargePeriodType=0;//主动更改收款周期

    public void setEndFiles(List<PersonContractDetialBean.FilesBean> endFiles) {
        this.endFiles = endFiles;
    }

    public List<PersonContractDetialBean.FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<PersonContractDetialBean.FilesBean> files) {
        this.files = files;
    }

    public RequestCompanyEndRentBean.Meter getMeter() {
        return meter;
    }

    /**
     * Null is replaced by a new empty Meter, so passing a missing reading still leaves a usable
     * object in place.
     */
    public void setMeter(RequestCompanyEndRentBean.Meter meter) {
        if(null != meter){
            this.meter = meter;
        }else{
           this.meter = new RequestCompanyEndRentBean.Meter();
        }
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the stored list itself, not a copy, so items added to it are part of this object.
     */
    public List<FinishPreviewBean.ItemsBean> getEndBillItemsV4() {
        return endBillItemsV4;
    }
    public Integer getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(Integer submissionId) {
        this.submissionId = submissionId;
    }
    public void setEndBillItemsV4(List<FinishPreviewBean.ItemsBean> endBillItemsV4) {
        this.endBillItemsV4 = endBillItemsV4;
    }

    public double getActualRental() {
        return actualRental;
    }

    public void setActualRental(double actualRental) {
        this.actualRental = actualRental;
    }

    public double getSystemRental() {
        return systemRental;
    }

    public void setSystemRental(double systemRental) {
        this.systemRental = systemRental;
    }


    public int getChargePeriodType() {
        return chargePeriodType;
    }

    public void setChargePeriodType(int chargePeriodType) {
        this.chargePeriodType = chargePeriodType;
    }

    //入住合同
    /**
     * contractType : 1=商客合同, 2=非商客业主合同
     * couponId : 优惠券ID
     * depositFee : 签约时折扣押金 ，非必填，后台有兼容处理
     * devices : 设备列表
     * endTime : 合同结束时间（yyyy-MM-dd）
     * files : 文件列表
     * meter : {"eleCode":"","eleEnding":"","eleInitial":0,"waterCode":"","waterEnding":"","waterInitial":0}
     * otherFees : 自定义账单类型
     * promotionId : 活动ID
     * publicMeter : {"eleCode":"","eleEnding":"","eleInitial":0,"waterCode":"","waterEnding":"","waterInitial":0}
     * renters : 租客
     * remark : 备注
     * startTime : 合同开始时间（yyyy-MM-dd）
     * tags : [{"code":"签字笔","id":0,"name":"签字笔 x 1","quantity":"1"}]
     */
    int contractType = 0;
    /**
     * The lists below start empty, so their getters return empty lists rather than null unless a
     * setter stores null.
     */
    private List<String> devices = new ArrayList<>();
    private List<CustomFeeBillDTO.ItemBean> otherFees = new ArrayList<>();
    /**
     * Starts as an empty Meter, but setPublicMeter, unlike setMeter, stores null exactly as given.
     */
    RequestCompanyEndRentBean.Meter publicMeter = new RequestCompanyEndRentBean.Meter();
    private List<RenterAddDTO> renters = new ArrayList<>();
    String remark;
    String startTime;
    String endTime;
    private List<Customer.DicsBean> tags = new ArrayList<>();
    String promotionId;
    /**
     * Stays 0 unless setCouponId is called; as an int it cannot be null.
     */
    int couponId = 0;
    /**
     * Held as a String rather than a number, and null when never set.
     */
    String depositFee;

    public int getContractType() {
        return contractType;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public List<CustomFeeBillDTO.ItemBean> getOtherFees() {
        return otherFees;
    }

    public void setOtherFees(List<CustomFeeBillDTO.ItemBean> otherFees) {
        this.otherFees = otherFees;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public RequestCompanyEndRentBean.Meter getPublicMeter() {
        return publicMeter;
    }

    public void setPublicMeter(RequestCompanyEndRentBean.Meter publicMeter) {
        this.publicMeter = publicMeter;
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Customer.DicsBean> getTags() {
        return tags;
    }

    public void setTags(List<Customer.DicsBean> tags) {
        this.tags = tags;
    }

    /**
     * Pairs with setEndFiles earlier in the class; the list starts empty.
     */
    public List<PersonContractDetialBean.FilesBean> getEndFiles() {
        return endFiles;
    }


}
