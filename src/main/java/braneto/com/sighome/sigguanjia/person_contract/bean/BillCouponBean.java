/*
 * Plain serializable holder for one coupon offered on a bill: its instance id, name, stacking rule
 * and a selection flag, with getters and setters that only read and write the fields.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * A coupon that can be applied to one bill (api/v4/feeBill/{id}/coupon).
 */
public class BillCouponBean implements Serializable {

    private int id; // 优惠券实例id
    private String couponName; // 优惠券名称
    private int multiple; // 0 不可叠加, 其他 可叠加
    /**
     * A boolean field starts false, so each new coupon is unselected until setChose(true) is
     * called.
     */
    private boolean chose; // 是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
