/*
 * Binds promotion review records (VerifyBean) into rows of the item_acti_verify layout, and is one
 * of the CommonAdapter subclasses that AdapterFactory returns. The four status hooks only recolour
 * the same five text views: the wait and pass hooks use color_ff6010, and the reject and cancel
 * hooks use color_999999. initNormalView fills the texts from the item's promotion detail, and
 * toDetail opens a verifier or applicant detail screen. The context, list, status and isVerify
 * fields it reads are inherited from CommonAdapter.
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
import braneto.com.sighome.sigguanjia.verify.activity.ActiAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ActiVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class ActListAdapter extends CommonAdapter<ActListAdapter.MyViewHolder> {

    /**
     * 适配器
     *
     * @param context  上下文
     * @param list     数据源列表
     * @param status   状态
     * @param isVerify 是否是审核人
     */
    public ActListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's root parameters are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_acti_verify, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void initWaitView(MyViewHolder holder) {
        // Each call parses the colour string resource again, so the resource must hold a value
        // Color.parseColor accepts or it throws IllegalArgumentException.
        holder.tvActMoney.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActDiscount.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActDescription.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActType.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
    }

    @Override
    protected void initPassView(MyViewHolder holder) {
        holder.tvActMoney.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActDiscount.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActDescription.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
        holder.tvActType.setTextColor(Color.parseColor(context.getString(R.string.color_ff6010)));
    }

    @Override
    protected void initRejectView(MyViewHolder holder) {
        // Rejected rows get exactly the same grey as cancelled rows, just as waiting and passed
        // rows share one colour, so colour alone does not tell those pairs apart.
        holder.tvActMoney.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActDiscount.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActDescription.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActType.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {
        holder.tvActMoney.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActDiscount.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActDescription.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvActType.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // valueType 0 is treated as a fixed reduction and any other value, not one specific code,
        // as a discount; getContent(), getPromotionDetail() and getValue() must all be non-null or
        // binding this row throws NullPointerException.
        if (list.get(position).getContent().getPromotionDetail().getValueType() == 0) {
            holder.tvActType.setText("满减活动");
            // tvActNumber holds the number in both branches and only the marker views beside it
            // are switched; both visibilities are set every time because a recycled holder keeps
            // the previous row's visibility.
            holder.tvActMoney.setVisibility(View.VISIBLE);
            holder.tvActDiscount.setVisibility(View.GONE);
            String money = String.format("%s", MathUtil.numberPointOfTwo(list.get(position).getContent().getPromotionDetail().getValue().doubleValue()));
            holder.tvActNumber.setText(money);
        } else {
            holder.tvActType.setText("满折活动");
            holder.tvActMoney.setVisibility(View.GONE);
            holder.tvActDiscount.setVisibility(View.VISIBLE);
            // The stored value is multiplied by ten before formatting to one decimal, so a value
            // of 0.85 is passed on as 8.5.
            String discount = String.format("%s", MathUtil.numberPointOfOne(list.get(position).getContent().getPromotionDetail().getValue().doubleValue() * 10));
            holder.tvActNumber.setText(discount);
        }
        // The minimum spend is placed into the 满%s可用 template, meaning the offer applies once the
        // spend reaches that amount; a null minCost throws NullPointerException.
        holder.tvActDescription.setText(String.format("满%s可用", MathUtil.numberPointOfTwo(list.get(position).getContent().getPromotionDetail().getMinCost().doubleValue())));
        holder.tvActCreateUsername.setText(String.format("创建人：%s", list.get(position).getContent().getPromotionDetail().getCreateUsername()));
        // Only the date part of the end time is shown, through the yyyy-MM-dd pattern.
        holder.tvActEndTime.setText(String.format("有效期至: %s", TimeUtils.timeFormat(list.get(position).getContent().getPromotionDetail().getEndTime(), "yyyy-MM-dd")));
    }

    @Override
    protected void toDetail(VerifyBean itemBean) {
        // context is cast to Activity, so the adapter must be built with an Activity or this
        // throws ClassCastException. The verifier screen also receives status, while the applicant
        // screen receives only the id. Both use request code 0, so the caller's onActivityResult
        // gets the result.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, ActiVerifyDetailActivity.class)
                    .putExtra("id", itemBean.getId())
                    .putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, ActiAskDetailActivity.class)
                    .putExtra("id", itemBean.getId()), 0);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * tvActMoney and tvActDiscount are toggled in initNormalView so that only one is visible
         * at a time; the other five views are the ones recoloured by the status hooks.
         */
        TextView tvActMoney, tvActNumber, tvActType, tvActDiscount, tvActDescription, tvActCreateUsername, tvActEndTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvActMoney = itemView.findViewById(R.id.tv_act_money);
            tvActNumber = itemView.findViewById(R.id.tv_act_number);
            tvActType = itemView.findViewById(R.id.tv_act_type);
            tvActDiscount = itemView.findViewById(R.id.tv_act_discount);
            tvActDescription = itemView.findViewById(R.id.tv_act_description);
            tvActCreateUsername = itemView.findViewById(R.id.tv_act_createUsername);
            tvActEndTime = itemView.findViewById(R.id.tv_act_endTime);
        }
    }
}
