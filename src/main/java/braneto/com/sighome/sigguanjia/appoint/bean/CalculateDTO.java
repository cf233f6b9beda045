/*
 * Carries the coupon instance ids sent for a calculation.
 */
package braneto.com.sighome.sigguanjia.appoint.bean;

public class CalculateDTO {
    Integer[] couponInstanceIds;// 优惠券id

    public Integer[] getCouponInstanceIds() {
        return couponInstanceIds;
    }

    public void setCouponInstanceIds(Integer[] couponInstanceIds) {
        this.couponInstanceIds = couponInstanceIds;
    }

}
