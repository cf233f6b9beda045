/*
 * Binds coupon review entries into list rows on top of CommonAdapter. onCreateViewHolder inflates
 * item_coupon_verify into a MyViewHolder that caches seven text views. initNormalView writes the
 * minimum spend, coupon value, creator and expiry from the entry's coupon definition, while the
 * four colour hooks recolour the money, number and content texts. toDetail opens the coupon review
 * or application detail screen depending on isVerify.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.MathUtil;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.activity.CouponAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CouponVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class CouponListAdapter extends CommonAdapter<CouponListAdapter.MyViewHolder> {
    public CouponListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);

    }

    @Override
    protected void initWaitView(MyViewHolder holder) {
        // Wait and pass share the color_ff6010 resource for the money, value and condition texts.
        // Reject and cancel below switch the same three views to color_999999.
        holder.tvCouponMoney.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvCouponNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvCouponContent.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));

    }

    @Override
    protected void initPassView(MyViewHolder holder) {
        holder.tvCouponMoney.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvCouponNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvCouponContent.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));

    }

    @Override
    protected void initRejectView(MyViewHolder holder) {
        holder.tvCouponMoney.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvCouponNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvCouponContent.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {
        holder.tvCouponMoney.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvCouponNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvCouponContent.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // minCost is converted with doubleValue before MathUtil.numberPointOfTwo formats it, and
        // the result fills the 满%s可用 (usable when spending over) template. A null minCost or
        // coupon definition throws NullPointerException.
        holder.tvCouponContent.setText(String.format("满%s可用", MathUtil.numberPointOfTwo(list.get(position).getContent().getCouponDefinitionDTO().getMinCost().doubleValue())));
        // The coupon value is formatted the same way and shown without any prefix.
        holder.tvCouponNumber.setText(String.format("%s", MathUtil.numberPointOfTwo(list.get(position).getContent().getCouponDefinitionDTO().getCouponValue().doubleValue())));
        holder.tvCouponCreator.setText(String.format("创建人：%s", list.get(position).getContent().getCreateUsername()));
        // The expiry uses the full yyyy-MM-dd date, unlike the MM-dd creation date in the contract
        // list.
        holder.tvCouponTime.setText(String.format("有效期至：%s", TimeUtils.timeFormat(list.get(position).getContent().getCouponDefinitionDTO().getEndTime(), "yyyy-MM-dd")));
    }

    @Override
    protected void toDetail(VerifyBean item) {
        // The routing matches the contract list. The review screen gets the id and status, the
        // application screen gets only the id, both use request code 0, and the context must be an
        // Activity for the cast.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, CouponVerifyDetailActivity.class).putExtra("id", item.getId()).putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, CouponAskDetailActivity.class).putExtra("id", item.getId()), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_verify, parent, false));
    }

    /**
     * This inner class is not static, so each holder keeps a reference to its adapter. It caches
     * the row's text views once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCouponMoney, tvCouponNumber, tvCouponDiscount, tvCouponType, tvCouponContent, tvCouponCreator, tvCouponTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCouponMoney = itemView.findViewById(R.id.tv_coupon_money);
            tvCouponNumber = itemView.findViewById(R.id.tv_coupon_number);
            tvCouponDiscount = itemView.findViewById(R.id.tv_coupon_discount);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            tvCouponContent = itemView.findViewById(R.id.tv_coupon_content);
            tvCouponCreator = itemView.findViewById(R.id.tv_coupon_creator);
            tvCouponTime = itemView.findViewById(R.id.tv_coupon_time);
        }
    }
}
