/*
 * Binds signing entries into rows of R.layout.item_sign, showing the room, the renter name, the
 * renter phone after Constants.phoneMix, the contract period and the principal, all read from the
 * item's contract. Only initNormalView writes to the views; the other status hooks inherited from
 * CommonAdapter do nothing here. toDetail picks the detail screen by isVerify: the verify screen
 * receives id and status, the apply screen only the id, and both are started for a result with
 * request code 0.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import braneto.com.sighome.sigguanjia.verify.activity.SignApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.SignVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class SignAdapter extends CommonAdapter<SignAdapter.MyViewHolder> {

    protected SignAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initCancelView(SignAdapter.MyViewHolder holder) {

    }

    @Override
    protected void initNormalView(SignAdapter.MyViewHolder holder, final int position) {
        // Every field goes through list.get(position).getContent().getContract(), so content and
        // contract must both be non-null for this row.
        holder.tvSignRoom.setText(String.format(context.getString(R.string.string_build),
                list.get(position).getContent().getContract().getVillageName(),
                list.get(position).getContent().getContract().getBuildName(),
                list.get(position).getContent().getContract().getApartName()));
        holder.tvSignName.setText(list.get(position).getContent().getContract().getRenterName());
        holder.tvSignPhone.setText(Constants.phoneMix(list.get(position).
                getContent().getContract().getRenterPhone()));
        // Start and end times are each formatted with the pattern yyyy-MM-dd and joined by 至,
        // giving text shaped like yyyy-MM-dd 至 yyyy-MM-dd.
        holder.tvSignRent.setText(String.format("%s 至 %s",
                TimeUtils.timeFormat(list.get(position).getContent().getContract().getStartTime(), "yyyy-MM-dd"),
                TimeUtils.timeFormat(list.get(position).getContent().getContract().getEndTime(), "yyyy-MM-dd")));
        holder.tvSignPrincipal.setText(list.get(position).getContent().getContract().getPrincipalName());
    }

    @Override
    protected void initPassView(SignAdapter.MyViewHolder holder) {

    }

    @Override
    protected void initRejectView(SignAdapter.MyViewHolder holder) {

    }

    @Override
    protected void initWaitView(SignAdapter.MyViewHolder holder) {

    }

    @Override
    protected void toDetail(VerifyBean bean) {
        // The cast requires the context to be an Activity, because only an Activity can start
        // another one for a result.
        if (isVerify)
            ((Activity) context).startActivityForResult(new Intent(context,
                    SignVerifyDetailActivity.class)
                    .putExtra("id", bean.getId())
                    .putExtra("status", status), 0);
        else
            ((Activity) context).startActivityForResult(new Intent(context,
                    SignApplyDetailActivity.class)
                    .putExtra("id", bean.getId()), 0);
    }

    @NonNull
    @Override
    public SignAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent while leaving the
        // actual attach to RecyclerView.
        return new SignAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sign
                , parent, false));
    }

    /**
     * Caches the five text views of item_sign once per inflated row, so binding does not search
     * the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSignRoom;
        TextView tvSignName;
        TextView tvSignPhone;
        TextView tvSignRent;
        TextView tvSignPrincipal;

        public MyViewHolder(View view) {
            super(view);
            tvSignRoom = view.findViewById(R.id.tv_sign_room);
            tvSignName = view.findViewById(R.id.tv_sign_name);
            tvSignPhone = view.findViewById(R.id.tv_sign_phone);
            tvSignRent = view.findViewById(R.id.tv_sign_rent);
            tvSignPrincipal = view.findViewById(R.id.tv_sign_principal);
        }
    }
}
