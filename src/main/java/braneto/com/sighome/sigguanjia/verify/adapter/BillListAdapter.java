/*
 * Binds bill review records into rows of the item_bill_verify layout, and is one of the adapters
 * built by AdapterFactory. The wait and pass hooks give the building, price and period texts three
 * separate colours, while the reject and cancel hooks grey all three with color_999999; the type
 * and creation-time texts are never recoloured. initNormalView turns the numeric bill type into
 * its BillType label and fills in the room, amount, creation date and billing period. toDetail
 * opens the verifier or applicant detail screen.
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
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.activity.BillAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.BillVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class BillListAdapter extends CommonAdapter<BillListAdapter.MyViewHolder> {

    /**
     * 适配器
     *
     * @param context  上下文
     * @param list     数据源列表
     * @param status   状态
     * @param isVerify 是否是审核人
     */
    public BillListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill_verify, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void initWaitView(MyViewHolder holder) {
        // Waiting and passed rows get the same three colours, so colour alone does not distinguish
        // those two states.
        holder.tvBillBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvBillPrice.setTextColor(Color.parseColor(context.getString(R.string.color_ff9f40)));
        holder.tvBillPeriod.setTextColor(Color.parseColor(context.getString(R.string.color_666666)));
    }

    @Override
    protected void initPassView(MyViewHolder holder) {
        holder.tvBillBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvBillPrice.setTextColor(Color.parseColor(context.getString(R.string.color_ff9f40)));
        holder.tvBillPeriod.setTextColor(Color.parseColor(context.getString(R.string.color_666666)));
    }

    @Override
    protected void initRejectView(MyViewHolder holder) {
        // Rejected and cancelled rows grey out all three views identically.
        holder.tvBillBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvBillPrice.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvBillPeriod.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {
        holder.tvBillBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvBillPrice.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvBillPeriod.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // getByType falls back to BOOK for any unknown code, so billType is never null and the
        // switch always hits one of its nine cases. An unknown code such as 9 is therefore
        // labelled as a booking bill. Each case sets the matching constant's description, which is
        // the same text billType.getDesc() would give.
        BillType billType = BillType.getByType(list.get(position).getContent().getBillType());
        switch (billType) {
            case BOOK:
                holder.tvBillType.setText(BillType.BOOK.getDesc());
                break;
            case SYSTEM:
                holder.tvBillType.setText(BillType.SYSTEM.getDesc());
                break;
            case HYDRO:
                holder.tvBillType.setText(BillType.HYDRO.getDesc());
                break;
            case CUSTOM:
                holder.tvBillType.setText(BillType.CUSTOM.getDesc());
                break;
            case SETTLE:
                holder.tvBillType.setText(BillType.SETTLE.getDesc());
                break;
            case RETURN:
                holder.tvBillType.setText(BillType.RETURN.getDesc());
                break;
            case RECHARGE:
                holder.tvBillType.setText(BillType.RECHARGE.getDesc());
                break;
            case REMEMBER:
                holder.tvBillType.setText(BillType.REMEMBER.getDesc());
                break;
            case HEATING:
                holder.tvBillType.setText(BillType.HEATING.getDesc());
                break;

        }
        // The room names come from the content's contract, which must be non-null, and fill the
        // three-argument string_build format with village, building and apartment in that order.
        holder.tvBillBuild.setText(String.format(context.getString(R.string.string_build), list.get(position).getContent().getContract().getVillageName(), list.get(position).getContent().getContract().getBuildName(), list.get(position).getContent().getContract().getApartName()));
        // The bill amount is converted to a double, boxed and formatted by Constants.priceFormat,
        // and the result gets the 元 suffix; a null amount throws NullPointerException.
        holder.tvBillPrice.setText(String.format("%s元", Constants.priceFormat(Double.valueOf(list.get(position).getContent().getBillAmount().doubleValue()))));
        // Takes characters 5 to 9 of the raw creation-time string, which is the MM-dd part when
        // the string starts in yyyy-MM-dd form. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.tvBillCreateTime.setText(String.format("%s", list.get(position).getCreateTime().substring(5, 10)));
        // Begin and end times are both shown as yyyy-MM-dd inside the 账单周期 (billing period) label.
        holder.tvBillPeriod.setText(String.format("账单周期：%s至%s", TimeUtils.timeFormat(list.get(position).getContent().getBillBeginTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(list.get(position).getContent().getBillEndTime(), "yyyy-MM-dd")));
    }

    @Override
    public void toDetail(VerifyBean itemBean) {
        // context must be an Activity for this cast. Verifiers get id and status, applicants get
        // only the id, and both use request code 0.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, BillVerifyDetailActivity.class)
                    .putExtra("id", itemBean.getId())
                    .putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, BillAskDetailActivity.class)
                    .putExtra("id", itemBean.getId()), 0);
        }

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvBillBuild, tvBillCreateTime, tvBillType, tvBillPrice, tvBillPeriod;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBillBuild = itemView.findViewById(R.id.tv_bill_build);
            tvBillCreateTime = itemView.findViewById(R.id.tv_bill_create_time);
            tvBillType = itemView.findViewById(R.id.tv_bill_type);
            tvBillPrice = itemView.findViewById(R.id.tv_bill_price);
            tvBillPeriod = itemView.findViewById(R.id.tv_bill_period);
        }
    }
}
