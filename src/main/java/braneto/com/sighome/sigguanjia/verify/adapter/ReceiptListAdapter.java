/*
 * Binds invoice-request approval items to rows of the item_receipt_verify layout, on top of
 * CommonAdapter. initNormalView fills in the building, amount, renter name, phone and creation
 * date. The four status hooks colour three of those text views: the wait and pass hooks use the
 * same three accent colours, and the reject and cancel hooks turn all three grey. Tapping a row
 * goes through toDetail, which chooses the verify or the request detail screen by isVerify.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.activity.ReceiptAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ReceiptVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

/**
 * 文件描述：审核中、审核之后开票的适配器
 */
public class ReceiptListAdapter extends CommonAdapter<ReceiptListAdapter.MyViewHolder> {
    public ReceiptListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initWaitView(ReceiptListAdapter.MyViewHolder holder) {
        // The colours are stored as string resources and parsed at bind time. Each such string
        // must be a colour that Color.parseColor accepts, or the call throws
        // IllegalArgumentException.
        holder.tvReceiptBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvReceiptNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff9f40)));
        holder.tvReceiptPhone.setTextColor(Color.parseColor(context.getString(R.string.color_306dfe)));
    }

    @Override
    protected void initPassView(ReceiptListAdapter.MyViewHolder holder) {
        holder.tvReceiptBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvReceiptNumber.setTextColor(Color.parseColor(context.getString(R.string.color_ff9f40)));
        holder.tvReceiptPhone.setTextColor(Color.parseColor(context.getString(R.string.color_306dfe)));
    }

    /**
     * Rejected and cancelled rows share one grey for all three fields.
     */
    @Override
    protected void initRejectView(ReceiptListAdapter.MyViewHolder holder) {
        holder.tvReceiptBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvReceiptNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvReceiptPhone.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initCancelView(ReceiptListAdapter.MyViewHolder holder) {
        holder.tvReceiptBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvReceiptNumber.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvReceiptPhone.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(@NonNull ReceiptListAdapter.MyViewHolder holder, int position) {
        // Type 0 labels the amount as an ordinary invoice; any other type labels it as a VAT
        // invoice.
        if (list.get(position).getContent().getType()==0){
            holder.tvHintPrice.setText("普通发票申请金额");
        }else {
            holder.tvHintPrice.setText("增值发票申请金额");
        }
        // The village name comes from the nested contract info, while the building and apartment
        // names come from the content itself. contractInfo must therefore be non-null.
        holder.tvReceiptBuild.setText(String.format(context.getString(R.string.string_build), list.get(position).getContent().getContractInfo().getVillageName(), list.get(position).getContent().getBuildName(), list.get(position).getContent().getApartName()));
        // getAmount must be non-null, since doubleValue is called on it directly. The formatted
        // price is followed by 元.
        holder.tvReceiptNumber.setText(String.format("%s元", Constants.priceFormat(list.get(position).getContent().getAmount().doubleValue())));
        holder.tvReceiptName.setText(list.get(position).getContent().getContractInfo().getRenterName());
        // The renter phone passes through Constants.phoneMix before it is shown, rather than being
        // displayed as stored.
        holder.tvReceiptPhone.setText(Constants.phoneMix(list.get(position).getContent().getContractInfo().getRenterPhone()));
        // Only month and day of the creation time are shown.
        holder.tvReceiptCreateTime.setText(TimeUtils.timeFormat(list.get(position).getContent().getCreateTime(), "MM-dd"));
    }

    @Override
    protected void toDetail(VerifyBean verifyBean) {
        // Same routing as the price list: verify rows pass id and status, request rows pass only
        // id, and both need an Activity context and use request code 0.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context,
                    ReceiptVerifyDetailActivity.class).putExtra("id", verifyBean.getId()).putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context,
                    ReceiptAskDetailActivity.class).putExtra("id", verifyBean.getId()), 0);
        }
    }

    @NonNull
    @Override
    public ReceiptListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReceiptListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_receipt_verify, parent, false));

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReceiptBuild;
        TextView tvReceiptNumber;
        TextView tvReceiptName;
        TextView tvReceiptPhone;
        TextView tvReceiptCreateTime;
        TextView tvHintPrice;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvReceiptBuild = itemView.findViewById(R.id.tv_receipt_build);
            tvReceiptNumber = itemView.findViewById(R.id.tv_receipt_number);
            tvReceiptName = itemView.findViewById(R.id.tv_receipt_name);
            tvReceiptPhone = itemView.findViewById(R.id.tv_receipt_phone);
            tvReceiptCreateTime = itemView.findViewById(R.id.tv_receipt_create_time);
            tvHintPrice = itemView.findViewById(R.id.tv_hint_price);
        }
    }
}
