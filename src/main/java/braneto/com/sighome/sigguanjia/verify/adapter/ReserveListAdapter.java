/*
 * Binds reservation entries from the inherited list into rows of R.layout.adapter_reserve, filling
 * room, renter and principal from the item's contract, and lets the phone icon open the dialer for
 * the renter. Only initNormalView writes to the views; the other status hooks inherited from
 * CommonAdapter are empty. toDetail opens ReserveVerifyDetailActivity for a result with the item
 * id and the adapter status, and only when isVerify is set, so in the other mode tapping a row
 * starts no detail screen.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import braneto.com.sighome.sigguanjia.verify.activity.ReserveVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.ContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class ReserveListAdapter extends CommonAdapter<ReserveListAdapter.MyViewHolder> {

    protected ReserveListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {

    }

    @Override
    protected void initNormalView(MyViewHolder holder, final int position) {
        ContentBean.ContractBean contract =
                list.get(position).getContent().getContract();
        // Both branches write every view, because a recycled holder would otherwise keep the text
        // and click listener of the row it showed before.
        if (contract != null) {
            // R.string.string_build is a format string that takes the village, building and
            // apartment names in that order.
            holder.tvItemRoom.setText(String.format(context.getString(R.string.string_build),
                    contract.getVillageName(), contract.getBuildName(), contract.getApartName()));
            // String.format turns a null renter name into the literal text "null" instead of
            // leaving the view empty.
            holder.tvRenterName.setText(String.format("%s", contract.getRenterName()));
            holder.tvPrincipalName.setText(contract.getPrincipalName());

            // The lambda captures this row's contract, so each rebinding installs a listener that
            // dials the current renter's number.
            holder.ivPhone.setOnClickListener(v -> call(contract.getRenterPhone()));
        }else {
            holder.tvItemRoom.setText("");
            holder.tvRenterName.setText("");
            holder.tvPrincipalName.setText("");
            holder.ivPhone.setOnClickListener(null);
        }

    }

    private void call(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
        // The NEW_TASK flag lets the intent start even from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void initPassView(MyViewHolder holder) {

    }

    @Override
    protected void initRejectView(MyViewHolder holder) {

    }

    @Override
    protected void initWaitView(MyViewHolder holder) {

    }

    @Override
    protected void toDetail(VerifyBean bean) {
        // The cast requires the adapter's context to be an Activity, and request code 0 is what
        // that Activity's onActivityResult will receive.
        if (isVerify)
            ((Activity) context).startActivityForResult(new Intent(context,
                    ReserveVerifyDetailActivity.class)
                    .putExtra("id", bean.getId())
                    .putExtra("status", status), 0);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reserve
                ,parent,false));
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvItemRoom;
        TextView tvRenterName;
        TextView tvPrincipalName;
        ImageView ivPhone;
        public MyViewHolder(View view) {
            super(view);
            tvItemRoom = view.findViewById(R.id.tv_item_room);
            tvRenterName = view.findViewById(R.id.tv_renter_name);
            tvPrincipalName = view.findViewById(R.id.tv_principal_name);
            ivPhone = view.findViewById(R.id.iv_phone);

        }
    }
}
