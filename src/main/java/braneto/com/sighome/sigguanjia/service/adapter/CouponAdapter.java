/*
 * Binds coupon templates to list rows, and the enable flag picks one of two modes for each row. In
 * mode 0 the two row buttons mean put back on shelf and delete, and the status label is shown. In
 * any other mode they mean grant and take off shelf, and the status label is hidden. Button taps
 * go to CouponListener with the item's current adapter position. The host acts on the position and
 * refreshes the list.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.service.bean.CouponUnGrantBean;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;

/**
 * 优惠券适配器
 */
public class CouponAdapter extends BaseQuickAdapter<CouponUnGrantBean.CouponBean, BaseViewHolder> {
    private CouponListener listener;
    /**
     * Mode flag set once in the constructor. 0 selects the shelving and deleting button set; any
     * other value selects the granting and off-shelf set.
     */
    int enable = 1;

    public CouponAdapter(int enable, CouponListener listener) {
        super(R.layout.adapter_coupon);
        this.enable = enable;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponUnGrantBean.CouponBean couponBean) {
        holder.setText(R.id.tv_coupon_type, getCouponType(couponBean.getCouponType()));
        holder.setText(R.id.tv_Fee_type, "抵扣类型：" + couponBean.getFeeTypeName());
        holder.setText(R.id.tv_use_name, "使用条件：" + couponBean.getCouponName());
        // Type 0 shows a day count, such as "有效期：30天". Other types show a date range made from the
        // first ten characters of each timestamp, so both timestamps must be at least ten
        // characters long.
        holder.setText(R.id.tv_life_span, "有效期：" + (couponBean.getValidityType() == 0 ? (couponBean.getDuration() + "天") : (couponBean.getValidStartTime().substring(0,10) + "至" + couponBean.getValidEndTime().substring(0,10))));
        holder.setText(R.id.tv_is_multiple, "是否可叠加：" + (couponBean.getMultiple() == 0 ? "否" : "是"));

        // isExpire is evaluated separately for the label, the color and the grant button
        // visibility, so all three use the same current time and coupon fields.
        holder.setText(R.id.tv_is_grant, isExpire(couponBean) ? "过期" : "有效");
        holder.setTextColor(R.id.tv_is_grant, isExpire(couponBean) ? 0xffff5858 : 0xff4d9aff);

        if (enable == 0) {
            holder.setText(R.id.tv_off_shelf, "删除");
            holder.setText(R.id.tv_grant, "上架");
        } else {
            holder.getView(R.id.tv_is_grant).setVisibility(View.GONE);
        }

        // && binds tighter than ||, so the button hides when the coupon is expired, or when it is
        // type 0 in mode 1. For example, a valid type 0 coupon in mode 0 keeps the button visible.
        holder.getView(R.id.tv_grant).setVisibility(isExpire(couponBean)||couponBean.getCouponType()==0&&enable==1 ? View.GONE : View.VISIBLE);
        //发放点击
        holder.getView(R.id.tv_grant).setOnClickListener(v -> {
            if (listener == null) return;
            if (enable == 0) {
                // The position is looked up at click time, so it stays correct after earlier rows
                // are removed.
                listener.couponGrounding(getItemPosition(couponBean));
            } else {
                listener.couponGrant(getItemPosition(couponBean));
            }
        });
        //下架点击
        holder.getView(R.id.tv_off_shelf).setOnClickListener(v -> {
            if (listener == null) return;
            if (enable == 0) {
                listener.couponDelete(getItemPosition(couponBean));
            } else {
                listener.couponOffShelf(getItemPosition(couponBean));
            }
        });
    }

    /**
     * Type 0 coupons count as expired when the duration is zero or negative. Other types are
     * checked against their validity end instead. Both types are also checked against endTime.
     * Each check formats the current time with format1 and passes it to TimeUtils.compareTime, and
     * a false result means expired.
     */
    private boolean isExpire(CouponUnGrantBean.CouponBean couponBean) {
        if (couponBean.getValidityType() == 0) {
            if (couponBean.getDuration() <= 0 || !TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), couponBean.getEndTime())) {
                return true;
            }
        } else {
            if (!TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), couponBean.getValidEndTime()) || !TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), couponBean.getEndTime())) {
                return true;
            }
        }
        return false;
    }

    private String getCouponType(int couponType) {
        if (couponType == 0) return "推荐有奖";
        // 1 maps to the directed label, and any value other than 0 or 1 falls through to the
        // activity label.
        return couponType == 1 ? "定向优惠券" : "活动优惠";
    }

    public interface CouponListener {
        void couponGrant(int position);

        void couponOffShelf(int position);

        void couponGrounding(int position);

        void couponDelete(int position);

    }
}
