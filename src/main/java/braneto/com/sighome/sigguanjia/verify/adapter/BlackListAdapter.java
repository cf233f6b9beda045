/*
 * Shows blacklist approval records as RecyclerView rows, built on CommonAdapter.
 * CommonAdapter.onBindViewHolder makes each row clickable through toDetail and, when the record
 * has content, calls initItemView, which ends in initNormalView here. The four status hooks are
 * empty, so every status is drawn the same way. Tapping a row opens the verify detail screen with
 * id and status when isVerify is set, otherwise the apply detail screen with id only. Both screens
 * are started for result with request code 0.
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
import braneto.com.sighome.sigguanjia.verify.activity.BlackListApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.BlackListVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class BlackListAdapter extends CommonAdapter<BlackListAdapter.MyViewHolder> {
    /**
     * Protected, so only code in this package or subclasses can create it; CommonAdapter stores
     * all four arguments.
     */
    protected BlackListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status,isVerify);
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
        holder.tvName.setText(list.get(i).getContent().getRealName());
        // An auditType of 1 shows "加入黑名单". Any other value, for example 2, shows "解除黑名单".
        holder.tvOperation.setText(list.get(i).getContent().getAuditType() == 1 ? "加入黑名单" : "解除黑名单");
        holder.tvOperator.setText(list.get(i).getContent().getCreator());
    }

    @Override
    protected void toDetail(VerifyBean verifyBean) {
        // context is cast to Activity, so the adapter must be built with an Activity context, and
        // that Activity gets the result with request code 0.
        if (isVerify){
            ((Activity)context).startActivityForResult(new Intent(context, BlackListVerifyDetailActivity.class).putExtra("id",verifyBean.getId()).putExtra("status",status),0);
        }else {
            ((Activity)context).startActivityForResult(new Intent(context, BlackListApplyDetailActivity.class).putExtra("id",verifyBean.getId()),0);
        }
    }

    @Override
    public BlackListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false, so the row gets RecyclerView layout
        // params and RecyclerView attaches it itself.
        return new BlackListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_list_black,viewGroup,false));    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvName,tvOperation,tvOperator;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvOperation = itemView.findViewById(R.id.tv_operation);
            tvOperator = itemView.findViewById(R.id.tv_operator);
        }
    }
}
