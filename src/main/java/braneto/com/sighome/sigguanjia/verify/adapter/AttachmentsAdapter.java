/*
 * Shows attachment review records as rows of the item_attachments layout. Each row lists the room,
 * creation date, contract field, file category, requested operation and applicant name, and a tap
 * opens a verifier or applicant detail screen depending on isVerify. Unlike the other list
 * adapters here, all four status hooks are empty, so rows look the same whatever their review
 * state.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.activity.AttachmentsApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.AttachmentsVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class AttachmentsAdapter extends CommonAdapter<AttachmentsAdapter.MyViewHolder> {


    /**
     * The constructor is protected, which still lets AdapterFactory create it because it is in the
     * same package.
     */
    protected AttachmentsAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initWaitView(MyViewHolder holder) {

    }

    @Override
    protected void initPassView(MyViewHolder holder) {

    }

    @Override
    protected void initRejectView(MyViewHolder holder) {

    }

    @Override
    protected void initCancelView(MyViewHolder holder) {

    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // string_build must be a format resource that takes three arguments; they are filled with
        // the village, building and apartment names in that order.
        holder.tvRoom.setText(String.format(context.getString(R.string.string_build), list.get(position).getContent().getVillageName(), list.get(position).getContent().getBuildName(), list.get(position).getContent().getApartName()));
        // Only month and day of the creation time are shown, through the MM-dd pattern.
        holder.tvTime.setText(String.format("%s", TimeUtils.timeFormat(list.get(position).getContent().getCreateTime(), "MM-dd")));
        holder.tvContact.setText(list.get(position).getContent().getContractSd());
        holder.tvFile.setText(getFileType(list.get(position).getContent().getFileType()));
        // An auditStatus of 1 labels the request as an upload (上传); every other value, including 0
        // or unknown codes, labels it as a deletion (删除).
        holder.tvOperation.setText(list.get(position).getContent().getAuditStatus() == 1 ? "上传" : "删除");
        holder.tvName.setText(list.get(position).getContent().getApplyName());
    }

    @Override
    protected void toDetail(VerifyBean itemBean) {
        // As in the other list adapters, context must be an Activity. Verifiers also receive
        // status, applicants receive only the id, and both requests use code 0.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, AttachmentsVerifyDetailActivity.class)
                    .putExtra("id", itemBean.getId())
                    .putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, AttachmentsApplyDetailActivity.class)
                    .putExtra("id", itemBean.getId()), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_attachments, parent, false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRoom, tvTime, tvContact, tvFile, tvOperation, tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContact = itemView.findViewById(R.id.tv_contact);
            tvFile = itemView.findViewById(R.id.tv_file);
            tvOperation = itemView.findViewById(R.id.tv_operation);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Maps the numeric file category to its display label. Codes 0 to 6 each have their own label;
     * for example, 3 gives 结租能源明细表. Any other code, such as 7 or -1, gives 未知 (unknown).
     */
    private String getFileType(int fileType) {
        // Every branch, including default, overwrites this initial value before it is returned.
        String value = "";
        switch (fileType) {
            case 1:
                value = "结租说明文件";
                break;
            case 2:
                value = "合同文本";
                break;
            case 3:
                value = "结租能源明细表";
                break;
            case 4:
                value = "结租物品交割单";
                break;
            case 5:
                value = "入住能源明细表";
                break;
            case 6:
                value = "入住物品交割单";
                break;
            case 0:
                value = "其他";
                break;
            default:
                value = "未知";
                break;
        }
        return value;
    }

}
