/*
 * Describes one page of coupons already given to renters; the paging fields come from PageInfo,
 * and each row is a CouponBean. A row holds the handed-out instance, the coupon definition it came
 * from as a CouponUnGrantBean.CouponBean, and a Desc with a remark and attachment files. The
 * selected flag is list state only, and because it is transient it is left out of Java
 * serialization.
 */
package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * One page of handed-out coupons (api/v4/coupon/instance).
 */
public class CouponGrantBean extends PageInfo<CouponGrantBean.CouponBean> {

    /**
     * A coupon handed out to a renter. status 0 = 未使用, 4 can also be recycled; the definition
     * it was made from is in coupon.
     */
    public static class CouponBean implements Serializable {

        /**
         * The id of this handed-out instance, which is distinct from the id of the definition held
         * in coupon.
         */
        private int id;
        private int status;
        private String couponName;
        private int couponType;
        private String feeTypeName;
        private String renterName;
        private String renterPhone;
        //发放时间
        private String allocateTime;
        //到期时间
        private String endTime;
        //推荐有奖：签约合同及被推荐人
        private int contractId;
        /**
         * The contract and referred-person fields belong to the referral case. Because contractId
         * is an int, a row without a contract reads 0, not null.
         */
        private String contractStartTime;
        private String contractEndTime;
        private String referredName;
        private String referredPhone;
        /**
         * The definition behind this instance, in the type the not-yet-handed-out list uses. It is
         * null if the reply leaves it out.
         */
        private CouponUnGrantBean.CouponBean coupon;
        /**
         * Null when no remark or files come with the row; callers must check before reading it.
         */
        private Desc desc;
        //列表中的勾选状态，仅本地使用
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public String getFeeTypeName() {
            return feeTypeName;
        }

        public void setFeeTypeName(String feeTypeName) {
            this.feeTypeName = feeTypeName;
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

        public String getAllocateTime() {
            return allocateTime;
        }

        public void setAllocateTime(String allocateTime) {
            this.allocateTime = allocateTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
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

        public CouponUnGrantBean.CouponBean getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponUnGrantBean.CouponBean coupon) {
            this.coupon = coupon;
        }

        public Desc getDesc() {
            return desc;
        }

        public void setDesc(Desc desc) {
            this.desc = desc;
        }

        /**
         * Because selected is transient, a CouponBean passed through an Intent as Serializable
         * comes back unselected.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Remark and attachments given when the coupon was handed out.
         */
        public static class Desc implements Serializable {

            private String description;
            /**
             * Attachments reuse the file type of the personal contract detail.
             */
            private List<PersonContractDetialBean.FilesBean> fileList;

            /**
             * The no-argument constructor lets a deserializer build an empty Desc and then fill
             * its fields.
             */
            public Desc() {
            }

            /**
             * Keeps the given list itself, not a copy, so later changes to that list also show in
             * this Desc.
             */
            public Desc(String description, List<PersonContractDetialBean.FilesBean> fileList) {
                this.description = description;
                this.fileList = fileList;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public List<PersonContractDetialBean.FilesBean> getFileList() {
                return fileList;
            }

            public void setFileList(List<PersonContractDetialBean.FilesBean> fileList) {
                this.fileList = fileList;
            }
        }
    }
}
