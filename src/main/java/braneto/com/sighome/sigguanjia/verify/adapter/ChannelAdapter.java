/*
 * Shows channel recommendation approval records as RecyclerView rows, built on CommonAdapter.
 * initNormalView fills the title, agency name and operator from the record's content. The title
 * depends on both auditType and isVerify. Tapping a row opens the verify or apply detail screen.
 * Unlike the sibling adapters, both screens get the id and status extras.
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
import braneto.com.sighome.sigguanjia.verify.activity.ChannelApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.ChannelVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class ChannelAdapter extends CommonAdapter<ChannelAdapter.MyViewHolder> {
    protected ChannelAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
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
    protected void initNormalView(MyViewHolder holder, int i) {
        holder.tvChannelTitle.setText(getTitle(list.get(i).getContent().getAuditType()));
        holder.tvChannelName.setText(list.get(i).getContent().getAgencyName());
        holder.tvOperator.setText(list.get(i).getContent().getOperUsername());
    }

    /**
     * auditType 3 means a signing recommendation; any other value counts as a supplementary one.
     * The suffix is "审核" for the verify list and "申请" for the apply list, so isVerify false with
     * auditType 5 gives "补录推荐申请".
     */
    private String getTitle(int auditType) {
        if (isVerify) {
            return auditType == 3 ? "签约推荐审核" : "补录推荐审核";
        } else {
            return auditType == 3 ? "签约推荐申请" : "补录推荐申请";
        }
    }

    @Override
    protected void toDetail(VerifyBean verifyBean) {
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, ChannelVerifyDetailActivity.class).putExtra("id", verifyBean.getId()).putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, ChannelApplyDetailActivity.class).putExtra("id", verifyBean.getId()).putExtra("status",status), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the item_verify_channel layout, inflated without attaching to the parent.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_verify_channel, viewGroup, false));
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelTitle, tvChannelName, tvOperator;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvChannelTitle = itemView.findViewById(R.id.tv_channel_title);
            tvChannelName = itemView.findViewById(R.id.tv_channel_name);
            tvOperator = itemView.findViewById(R.id.tv_channel_operator);
        }
    }
}
