/*
 * Shows bottom-price-breaking approval records as RecyclerView rows, built on CommonAdapter, which
 * calls initNormalView only for records whose content is non-null. Each row shows the room
 * address, the original and signed monthly rent, the renter and the principal. All of these come
 * from the record's content and its contract. A missing price, or a null or empty name, shows
 * "暂无". Tapping a row opens the verify or the apply detail screen, depending on isVerify.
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
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.verify.activity.BottomBreakingApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.BottomBreakingVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class BottomBreakingListAdapter extends CommonAdapter<BottomBreakingListAdapter.MyViewHolder> {
    protected BottomBreakingListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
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
        // The string_build resource is filled in order with the village, building and apartment
        // names, so its placeholders must stay in that order.
        holder.tvRoom.setText(String.format(context.getString(R.string.string_build),
                list.get(i).getContent().getContract().getVillageName(),
                list.get(i).getContent().getContract().getBuildName(),
                list.get(i).getContent().getContract().getApartName()));
        // originPrice is converted with doubleValue before Constants.priceFormat, and the result
        // gets the "元/月" suffix.
        if (list.get(i).getContent().getOriginPrice()!=null){
            holder.tvCostAmount.setText(String.format("%s元/月", Constants.priceFormat(list.get(i).getContent().getOriginPrice()
                    .doubleValue())));
        }else {
            holder.tvCostAmount.setText("暂无");
        }
        // Signed rent falls back to "暂无" the same way when the promo rental is absent.
        if (list.get(i).getContent().getContract().getPromoRental()!=null){
            // Unlike originPrice, promoRental is passed straight to Constants.priceFormat with no
            // doubleValue conversion.
            holder.tvSignAmount.setText(String.format("%s元/月",Constants.priceFormat(list.get(i).getContent().getContract().getPromoRental())));
        }else {
            holder.tvSignAmount.setText("暂无");
        }

        // A null name and an empty name both fall back to "暂无", so a blank field never leaves the
        // row empty.
        if (list.get(i).getContent().getContract().getRenterName()!=null  &&  !list.get(i).getContent().getContract().getRenterName().isEmpty()) {
            holder.tvRenterName.setText(list.get(i).getContent().getContract().getRenterName());
        }else {
            holder.tvRenterName.setText("暂无");
        }

        // Uses the same null-or-empty rule as the renter name.
        if (list.get(i).getContent().getContract().getPrincipalName()!=null  &&  !list.get(i).getContent().getContract().getPrincipalName().isEmpty()){
            holder.tvPrincipalName.setText(list.get(i).getContent().getContract().getPrincipalName());
        }else {
            holder.tvPrincipalName.setText("暂无");
        }
    }

    @Override
    protected void toDetail(VerifyBean verifyBean) {
        // Only the verify screen gets the status extra. The apply screen gets only the id.
        if (isVerify){//待审核列表
            ((Activity)context).startActivityForResult(new Intent(context, BottomBreakingVerifyDetailActivity.class).putExtra("id",verifyBean.getId()).putExtra("status",status),0);
        }else {
            ((Activity)context).startActivityForResult(new Intent(context, BottomBreakingApplyDetailActivity.class).putExtra("id",verifyBean.getId()),0);
        }
    }

    @Override
    public BottomBreakingListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BottomBreakingListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_breaking,viewGroup,false));
    }

    /**
     * Package-private holder that looks up the five TextViews once per inflated row, so binding
     * avoids repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvRoom,tvCostAmount,tvSignAmount,tvRenterName,tvPrincipalName;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvCostAmount = itemView.findViewById(R.id.tv_cost_amount);
            tvSignAmount = itemView.findViewById(R.id.tv_sign_amount);
            tvRenterName = itemView.findViewById(R.id.tv_renter_name);
            tvPrincipalName = itemView.findViewById(R.id.tv_principal_name);
        }
    }
}
