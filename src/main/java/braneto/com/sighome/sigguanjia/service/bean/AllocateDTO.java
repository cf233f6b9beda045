/*
 * Carries the request body for handing out a coupon. It holds which coupon and how, the store, the
 * signing contract and referred person used by the referral allocation, the target groups or
 * renter phones, and a remark with files. It is a plain bean: the boxed and reference fields can
 * stay null, while couponId and allocateType have no unset state and read 0 if never set.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of POST api/v4/coupon/allocate (hand out a coupon). Boxed fields left null are not sent.
 * allocateType 4 is the signing-referral allocation made from ReferrerAddActivity.
 */
public class AllocateDTO implements Serializable {

    /**
     * An int, so forgetting to set it sends coupon id 0, not an absent value.
     */
    private int couponId;
    private int allocateType;
    /**
     * Boxed so that null can mean no store or no contract, unlike the int fields above.
     */
    private Integer villageId;
    private Integer contractId;
    /**
     * The contract dates and referred person are plain strings, taken as given; nothing here
     * checks format or pairing.
     */
    private String contractStartTime;
    private String contractEndTime;
    private String referredName;
    private String referredPhone;
    //发放对象分组
    private List<String> groupTypes;
    //指定租客手机号，null表示按分组发放
    private List<String> renterPhones;
    /**
     * Uses the same Desc type that CouponGrantBean.CouponBean carries for a handed-out coupon.
     */
    private CouponGrantBean.CouponBean.Desc desc;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getAllocateType() {
        return allocateType;
    }

    public void setAllocateType(int allocateType) {
        this.allocateType = allocateType;
    }

    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getReferredName() {
        return referredName;
    }

    public void setReferredName(String referredName) {
        this.referredName = referredName;
    }

    public String getReferredPhone() {
        return referredPhone;
    }

    public void setReferredPhone(String referredPhone) {
        this.referredPhone = referredPhone;
    }

    public List<String> getGroupTypes() {
        return groupTypes;
    }

    public void setGroupTypes(List<String> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public List<String> getRenterPhones() {
        return renterPhones;
    }

    public void setRenterPhones(List<String> renterPhones) {
        this.renterPhones = renterPhones;
    }

    public CouponGrantBean.CouponBean.Desc getDesc() {
        return desc;
    }

    public void setDesc(CouponGrantBean.CouponBean.Desc desc) {
        this.desc = desc;
    }
}
