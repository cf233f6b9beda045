/*
 * Binds refund audit list rows for personal and company lease-end refunds, extending
 * CommonAdapter, which supplies the list, context, status and isVerify values used here. Each
 * row's content type picks the label, the address, room and name fields, and the number dialed
 * from the phone icon. The refund type picks the amount caption, and the amount is shown unsigned
 * with its digits in bold. The four status hooks only recolor text fields, and toDetail opens one
 * of four detail screens chosen by isVerify and the content type.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.verify.activity.CompanyRefundApplyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CompanyRefundVerifyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.RefundAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.RefundVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

/**
 * 个人-退租-审核列表-common-adapter
 */
public class RefundListAdapter extends CommonAdapter<RefundListAdapter.MyViewHolder> {


    /**
     * Passes everything to CommonAdapter; status is later forwarded to detail screens, and
     * isVerify decides between verify and apply screens in toDetail.
     */
    public RefundListAdapter(Context context, List<VerifyBean> verifyBeans, int status, boolean isVerify) {
        super(context, verifyBeans, status, isVerify);
    }

    /**
     * Pending rows use exactly the same four colors as passed rows in initPassView, with the
     * amount alone given its own accent color.
     */
    @Override
    protected void initWaitView(@NonNull braneto.com.sighome.sigguanjia.verify.adapter.RefundListAdapter.MyViewHolder holder) {
        holder.tvVillage.setTextColor(Color.parseColor("#474F60"));
        holder.tvRoom.setTextColor(Color.parseColor("#474F60"));
        holder.tvAmount.setTextColor(Color.parseColor("#FF5858"));
        // The name color comes from a string resource holding a color code, so that resource must
        // hold text Color.parseColor accepts, or it throws IllegalArgumentException.
        holder.tvRefundName.setTextColor(Color.parseColor(context.getString(R.string.color_666666)));
    }

    @Override
    protected void initPassView(@NonNull braneto.com.sighome.sigguanjia.verify.adapter.RefundListAdapter.MyViewHolder holder) {
        holder.tvVillage.setTextColor(Color.parseColor("#474F60"));
        holder.tvRoom.setTextColor(Color.parseColor("#474F60"));
        holder.tvAmount.setTextColor(Color.parseColor("#FF5858"));
        holder.tvRefundName.setTextColor(Color.parseColor(context.getString(R.string.color_666666)));
    }

    /**
     * Rejected rows give village, room and amount one shared color, setting them apart from
     * pending and passed rows; the name color again comes from a string resource.
     */
    @Override
    protected void initRejectView(@NonNull braneto.com.sighome.sigguanjia.verify.adapter.RefundListAdapter.MyViewHolder holder) {
        holder.tvVillage.setTextColor(Color.parseColor("#999999"));
        holder.tvRoom.setTextColor(Color.parseColor("#999999"));
        holder.tvAmount.setTextColor(Color.parseColor("#999999"));
        holder.tvRefundName.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    /**
     * Identical to initRejectView, so cancelled and rejected rows look the same.
     */
    @Override
    protected void initCancelView(@NonNull braneto.com.sighome.sigguanjia.verify.adapter.RefundListAdapter.MyViewHolder holder) {
        holder.tvVillage.setTextColor(Color.parseColor("#999999"));
        holder.tvRoom.setTextColor(Color.parseColor("#999999"));
        holder.tvAmount.setTextColor(Color.parseColor("#999999"));
        holder.tvRefundName.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    /**
     * Fills a row by content type: 2 gets the "企业企退" label, 1 gets "企业个退", and any other value is
     * a personal refund, labelled "宁" only when the contract's getNingQingStation() equals 1.
     * Every branch sets label visibility, texts and the phone listener, because RecyclerView
     * reuses holders and any value left unset would keep the previous row's content.
     */
    @Override
    protected void initNormalView(@NonNull braneto.com.sighome.sigguanjia.verify.adapter.RefundListAdapter.MyViewHolder holder, int position) {
        list.get(position).getContent().getFeeBillDetailDTO();
        if (list.get(position).getContent().getType() == 2) {
            setLabel(holder, "企业企退", Color.parseColor("#1677FF"), R.drawable.bg_e7f1ff_4);
            holder.tvVillage.setText(list.get(position).getContent().getEpRefundDetailDTO().getEpRefundDto().getVillageName());
            // Type 2 shows no single room; the room field shows the bill count instead, e.g. three
            // entries in getFeeBillList() show "3间房源".
            holder.tvRoom.setText(String.format("%d间房源", list.get(position).getContent().getEpRefundDetailDTO().getFeeBillList().size()));
            holder.tvRefundName.setText(list.get(position).getContent().getEpRefundDetailDTO().getEpRefundDto().getCompanyName());
            // The listener reads the list again at click time using the bound position, and dials
            // the bailor phone of the company refund record.
            holder.ivPhone.setOnClickListener(v -> {
                call(list.get(position).getContent().getEpRefundDetailDTO().getEpRefundDto().getBailorPhone());
            });
        } else if (list.get(position).getContent().getType() == 1) {
            setLabel(holder, "企业个退", Color.parseColor("#00ACBE"), R.drawable.bg_d9fbff_4);
            holder.tvVillage.setText(list.get(position).getContent().getFeeBillDetailDTO().getVillageName());
            // Here the room text comes from the contract, while the personal branches below take
            // building, floor and apartment from the fee bill detail; string_build is a format
            // resource taking those three strings.
            holder.tvRoom.setText(String.format(context.getString(R.string.string_build),
                    list.get(position).getContent().getContract().getBuildName(),
                    list.get(position).getContent().getContract().getFloorName(),
                    list.get(position).getContent().getContract().getApartName()));
            holder.tvRefundName.setText(list.get(position).getContent().getFeeBillDetailDTO().getRenterName());
            holder.ivPhone.setOnClickListener(v -> {
                call(list.get(position).getContent().getFeeBillDetailDTO().getRenterPhone());
            });
        } else {
            // Both personal sub-branches fill the same fields from the same sources and dial the
            // contract's renter phone; they differ only in showing or hiding the label.
            if (list.get(position).getContent().getContract().getNingQingStation() == 1) {
                setLabel(holder, "宁", Color.parseColor("#30C789"), R.drawable.bg_dafff0_4);
                holder.tvVillage.setText(list.get(position).getContent().getFeeBillDetailDTO().getVillageName());
                holder.tvRoom.setText(String.format(context.getString(R.string.string_build),
                        list.get(position).getContent().getFeeBillDetailDTO().getBuildName(),
                        list.get(position).getContent().getFeeBillDetailDTO().getFloorName(),
                        list.get(position).getContent().getFeeBillDetailDTO().getApartName()));
                holder.tvRefundName.setText(list.get(position).getContent().getFeeBillDetailDTO().getRenterName());
                holder.ivPhone.setOnClickListener(v -> {
                    call(list.get(position).getContent().getContract().getRenterPhone());
                });
            } else {
                // GONE removes the label's space entirely; setLabel makes it visible again when
                // this holder is reused for a labelled row.
                holder.tvLabel.setVisibility(View.GONE);
                holder.tvVillage.setText(list.get(position).getContent().getFeeBillDetailDTO().getVillageName());
                holder.tvRoom.setText(String.format(context.getString(R.string.string_build),
                        list.get(position).getContent().getFeeBillDetailDTO().getBuildName(),
                        list.get(position).getContent().getFeeBillDetailDTO().getFloorName(),
                        list.get(position).getContent().getFeeBillDetailDTO().getApartName()));
                holder.tvRefundName.setText(list.get(position).getContent().getFeeBillDetailDTO().getRenterName());
                holder.ivPhone.setOnClickListener(v -> {
                    call(list.get(position).getContent().getContract().getRenterPhone());
                });
            }
        }
        // Refund type 5 gets the check-out caption; every other value falls back to the lease-end
        // caption.
        holder.tvAmountHint.setText(list.get(position).getContent().getRefundType() ==
                5 ? "退房退款：" : "结租退款：");
        // Math.abs drops the sign, so a refund stored as a negative number reads the same as a
        // positive one; the unit is appended after formatting.
        String amount = String.format("%s元", Constants.priceFormat(Math.abs(list.get(position).getContent().getRefundAmount().doubleValue())));
        SpannableString spannableString = new SpannableString(amount);
        // For example, if priceFormat yields "120.50", the text "120.50元" has length 7 and the
        // span covers indices 0 to 6, leaving only the final unit character plain.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // 金额数字加粗，末尾的单位不加粗
        spannableString.setSpan(boldSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvAmount.setText(spannableString);

    }

    /**
     * 设置标签
     *
     * @param holder
     * @param text
     * @param resColor
     * @param bgRes
     */
    private void setLabel(MyViewHolder holder, String text, int resColor, int bgRes) {
        // Each call sets all four label properties, so a reused holder never keeps another row's
        // label text, color or background.
        holder.tvLabel.setVisibility(View.VISIBLE);
        holder.tvLabel.setText(text);
        holder.tvLabel.setTextColor(resColor);
        holder.tvLabel.setBackgroundResource(bgRes);
    }

    /**
     * Null or empty numbers are ignored, so tapping the icon does nothing. ACTION_DIAL opens the
     * dialer with the number filled in and leaves placing the call to the user, so no call
     * permission is needed.
     */
    private void call(String phone) {
        if (phone == null || phone.isEmpty()) {
            return;
        }
        Intent callIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + phone));
        // The new-task flag lets the dialer start even when ActivityUtils launches it from a
        // non-Activity context.
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(callIntent);
    }

    /**
     * In verify mode, types 1 and 2 open the company verify screen and other types open the
     * personal verify detail. Otherwise they open the company apply screen or the personal ask
     * detail; the ask detail is the only screen that gets no status extra. The context must be an
     * Activity, or the cast throws ClassCastException. Results return to that activity with
     * request code 0.
     */
    @Override
    protected void toDetail(VerifyBean verifyBean) {
        if (isVerify) {
            if (verifyBean.getContent().getType() == 1 || verifyBean.getContent().getType() == 2) {
                ((Activity) context).startActivityForResult(new Intent(context, CompanyRefundVerifyActivity.class)
                        .putExtra("id", verifyBean.getId())
                        .putExtra("billId", verifyBean.getContent().getBillId())
                        .putExtra("status", status), 0);
            } else {
                ((Activity) context).startActivityForResult(new Intent(context, RefundVerifyDetailActivity.class)
                        .putExtra("id", verifyBean.getId())
                        .putExtra("billId", verifyBean.getContent().getBillId())
                        .putExtra("status", status), 0);
            }
        } else {
            //企业    企业个退
            if (verifyBean.getContent().getType() == 1 || verifyBean.getContent().getType() == 2)
                ((Activity) context).startActivityForResult(new Intent(context, CompanyRefundApplyActivity.class)
                        .putExtra("id", verifyBean.getId())
                        .putExtra("billId", verifyBean.getContent().getBillId())
                        .putExtra("status", status), 0);
            else {
                ((Activity) context).startActivityForResult(new Intent(context, RefundAskDetailActivity.class)
                        .putExtra("id", verifyBean.getId())
                        .putExtra("billId", verifyBean.getContent().getBillId()), 0);
            }

        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item layout params from the
        // RecyclerView without attaching it, since RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_refund_verify_new, parent, false));
    }

    /**
     * Looks up the seven row views once per holder, so binding does not repeat findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvVillage;
        TextView tvLabel;
        TextView tvRoom;
        TextView tvAmountHint;
        TextView tvAmount;
        TextView tvRefundName;
        ImageView ivPhone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVillage = itemView.findViewById(R.id.tv_village);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvAmountHint = itemView.findViewById(R.id.tv_amount_hint);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvRefundName = itemView.findViewById(R.id.tv_refund_name);
            ivPhone = itemView.findViewById(R.id.iv_phone);

        }
    }


}
