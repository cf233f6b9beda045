/*
 * Binds contract change and contract void review entries into list rows, building on
 * CommonAdapter, whose context, list, status and isVerify fields the overrides read.
 * onCreateViewHolder inflates item_contract_verify into a MyViewHolder that caches seven text
 * views. initNormalView fills those views from the VerifyBean content at a position, and the four
 * colour hooks recolour the building, reason and phone texts. getReason turns a change audit's
 * bill items into a joined list of changed fields. toDetail opens the review or the application
 * detail screen depending on isVerify.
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
import braneto.com.sighome.sigguanjia.verify.activity.ContractAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ContractVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.ContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class ContractListAdapter extends CommonAdapter<ContractListAdapter.MyViewHolder> {

    public ContractListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }


    @Override
    protected void initWaitView(MyViewHolder holder) {
        // The wait and pass hooks set the same three colours. The building text takes
        // color_474F60, the reason takes the literal #333333 and the phone takes color_306dfe,
        // each string resource parsed by Color.parseColor, which throws IllegalArgumentException
        // if the text is not a colour.
        holder.tvContractBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvContractReason.setTextColor(Color.parseColor("#333333"));
        holder.tvContractPhone.setTextColor(Color.parseColor(context.getString(R.string.color_306dfe)));
    }

    @Override
    protected void initPassView(MyViewHolder holder) {
        holder.tvContractBuild.setTextColor(Color.parseColor(context.getString(R.string.color_474F60)));
        holder.tvContractReason.setTextColor(Color.parseColor("#333333"));
        holder.tvContractPhone.setTextColor(Color.parseColor(context.getString(R.string.color_306dfe)));

    }

    @Override
    protected void initRejectView(MyViewHolder holder) {
        // Reject and cancel paint all three texts with the single color_999999 resource, so those
        // rows differ from wait and pass rows only in colour, not in content.
        holder.tvContractBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvContractReason.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvContractPhone.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {
        holder.tvContractBuild.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvContractReason.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.tvContractPhone.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // auditType 0 marks a contract change (合同变更, label 变更项目：) and any other value a contract
        // void (合同作废, label 作废原因：). The next three lines make the same split for the label, the
        // colour and the badge background.
        holder.tvContractType.setText(list.get(position).getContent().getAuditType() == 0?"合同变更":"合同作废");
        holder.tvContractReasonType.setText(list.get(position).getContent().getAuditType() == 0?"变更项目：":"作废原因：");
        // These are raw ARGB ints with alpha FF, so the badge text is fully opaque: 0 gets
        // 0xFF1677FF and anything else gets 0xFFFF6010.
        holder.tvContractType.setTextColor(list.get(position).getContent().getAuditType() == 0?0xFF1677FF:0xFFFF6010);
        holder.tvContractType.setBackgroundResource(list.get(position).getContent().getAuditType() == 0?R.drawable.bg_round_hourse_status_blue1:R.drawable.bg_round_light_red_verify);
        // string_build is a format resource that receives the village, building and apartment
        // names in that order. A null content or contract throws NullPointerException here, as on
        // the surrounding lines.
        holder.tvContractBuild.setText(String.format(context.getString(R.string.string_build),list.get(position).getContent().getContract().getVillageName(), list.get(position).getContent().getContract().getBuildName(),list.get(position).getContent().getContract().getApartName()));
        // For a change the reason is derived from the item list through getReason. For a void, the
        // content's own reason string is shown as is.
        holder.tvContractReason.setText(list.get(position).getContent().getAuditType() == 0?getReason(list.get(position).getContent().getItems()):list.get(position).getContent().getReason());
        holder.tvContractPerson.setText(String.format("%s",list.get(position).getContent().getContract().getRenterName()));
        // The renter phone goes through Constants.phoneMix before display rather than being shown
        // raw.
        holder.tvContractPhone.setText(Constants.phoneMix(list.get(position).getContent().getContract().getRenterPhone()));
        // Only the month and day are shown, through the MM-dd pattern passed to
        // TimeUtils.timeFormat.
        holder.tvContractCreateTime.setText(String.format("%s", TimeUtils.timeFormat(list.get(position).getContent().getCreateTime(), "MM-dd")));
    }

    /**
     * Maps each item's changeType to a field name followed by the 、 separator and concatenates the
     * results. Types other than 0, 1, 2, 6, 7 and 8 add nothing, so unknown codes are skipped
     * without notice. Null or empty input returns an empty string.
     */
    private String getReason(List<ContentBean.BillItem> items) {
        if (items == null || items.isEmpty()) return "";
        StringBuilder reason = new StringBuilder();
        for (ContentBean.BillItem item : items) {
            switch (item.getChangeType()) {
                case 0:
                    reason.append("付款周期、");
                    break;
                case 1:
                    reason.append("租金、");
                    break;
                case 2:
                    reason.append("租期结束日期、");
                    break;
                case 6:
                    reason.append("添加同住人、");
                    break;
                case 7:
                    reason.append("删除同住人、");
                    break;
                case 8:
                    reason.append("更换主签人、");
                    break;
            }
        }
        // Every appended label ends with the one-character 、, so dropping the last char strips the
        // trailing separator. For example, types 1 then 8 build 租金、更换主签人、 and return 租金、更换主签人. The
        // length check covers a list whose types all fell through the switch.
        if (reason.length() > 0) {
            reason.replace(reason.length() - 1, reason.length(), "");
        }
        return reason.toString();
    }


    @Override
    protected void toDetail(VerifyBean item) {
        // context is cast to Activity, so this adapter must be built with an Activity context or
        // the cast throws ClassCastException. The review screen gets the entry id plus the
        // adapter's status, and the application screen gets only the id. Both use request code 0,
        // so their results return to that Activity's onActivityResult.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, ContractVerifyDetailActivity.class).putExtra("id", item.getId()).putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, ContractAskDetailActivity.class).putExtra("id", item.getId()), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so RecyclerView attaches it itself while
        // the parent's layout params still apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contract_verify, parent, false));
    }

    /**
     * This static holder looks up each text view once, so binding does no findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvContractBuild, tvContractType, tvContractCreateTime, tvContractReasonType;
        TextView tvContractReason, tvContractPhone, tvContractPerson;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContractBuild = itemView.findViewById(R.id.tv_contract_build);
            tvContractType = itemView.findViewById(R.id.tv_contract_type);
            tvContractCreateTime = itemView.findViewById(R.id.tv_contract_create_time);
            tvContractReasonType = itemView.findViewById(R.id.tv_contract_reason_type);
            tvContractReason = itemView.findViewById(R.id.tv_contract_reason);
            tvContractPhone = itemView.findViewById(R.id.tv_contract_phone);
            tvContractPerson = itemView.findViewById(R.id.tv_contract_person);
        }
    }
}
