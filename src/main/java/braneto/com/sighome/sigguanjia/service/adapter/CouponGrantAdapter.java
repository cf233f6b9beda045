/*
 * Binds granted coupon records to rows showing the holder, the usage rule, the fee type and the
 * status. Only statuses 0 and 4 allow action. For those rows the checkbox and the recycle button
 * forward the row's current position to SelectListener, and the recycle button is drawn blue.
 * Other statuses get a disabled checkbox icon, a gray button and taps that do nothing. The
 * selected flag is read from the bean, so the host toggles it and rebinds.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;

/**
 * 已发放优惠券 适配器
 */
public class CouponGrantAdapter extends BaseQuickAdapter<CouponGrantBean.CouponBean, BaseViewHolder> {
    SelectListener listener;

    public CouponGrantAdapter(SelectListener listener) {
        super(R.layout.adapter_coupon_grant);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponGrantBean.CouponBean couponBean) {
        // Any type other than 0 shows the directed coupon label.
        holder.setText(R.id.tv_coupon_type,  couponBean.getCouponType()==0?"推荐有奖":"定向优惠券");
        holder.setText(R.id.tv_render_name, "获券人姓名：" + couponBean.getRenterName());
        holder.setText(R.id.tv_render_phone, "获券人手机号：" + couponBean.getRenterPhone());
        holder.setText(R.id.tv_min_cost, "使用条件：" + couponBean.getCouponName());
        holder.setText(R.id.tv_fee_name, "抵扣类型：" + couponBean.getFeeTypeName());
        holder.getView(R.id.tv_recovery).setBackgroundResource(couponBean.getStatus()==0||couponBean.getStatus()==4?R.drawable.bg_round_blue_12:R.drawable.bg_round_gray_25);
        holder.setText(R.id.tv_is_used, getStatus(couponBean.getStatus()));
        holder.setTextColor(R.id.tv_is_used, statusColor(couponBean.getStatus()));
        holder.setImageResource(R.id.iv_selected, getSelectRes(couponBean));
        holder.getView(R.id.iv_selected).setOnClickListener(v -> {
            // Taps on non-actionable rows are dropped here as well, so the disabled icon is not
            // the only guard.
            if (listener == null || !(couponBean.getStatus() == 0||couponBean.getStatus()==4)) return;
            listener.select(getItemPosition(couponBean));
        });
        holder.getView(R.id.tv_recovery).setOnClickListener(v->{
            if (listener == null || !(couponBean.getStatus() == 0 ||couponBean.getStatus()==4)) return;
            listener.recycle(getItemPosition(couponBean));
        });
    }

    //0待使用 1已使用 2已过期 3已回收 4未生效
    private int getSelectRes(CouponGrantBean.CouponBean couponBean) {
        if (couponBean.getStatus() == 0||couponBean.getStatus()==4) {
            // The checked state comes from the bean's selected flag, which the host updates after
            // select.
            return couponBean.getSelected() ? R.drawable.common_checked : R.drawable.common_uncheck;
        }
        return R.drawable.common_disable;
    }

    //0待使用 1已使用 2已过期 3已回收 4未生效
    private String getStatus(int status) {
        String text = "";
        // Codes outside 0–4 leave the label empty.
        switch (status) {
            case 0:
                text = "未使用";
                break;
            case 1:
                text = "已使用";
                break;
            case 2:
                text = "已过期";
                break;
            case 3:
                text = "已回收";
                break;
            case 4:
                text = "未生效";
                break;
        }
        return text;
    }

    private int statusColor(int status) {
        // Only 0 is blue and only 2 is red; 1, 3, 4 and any other code are gray.
        return status == 0 ? 0xff4d9aff : status == 2 ? 0xffff5858 : 0xffcccccc;
    }

    public interface SelectListener {
        void select(int position);

        void recycle(int position);
    }
}
