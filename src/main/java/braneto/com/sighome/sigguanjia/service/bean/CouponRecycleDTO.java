package braneto.com.sighome.sigguanjia.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of POST api/v4/coupon/recycle: the ids of the handed-out coupons to take back.
 */
public class CouponRecycleDTO implements Serializable {

    /**
     * Ids of handed-out coupons, not of coupon definitions. One request may carry one id or many.
     */
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
