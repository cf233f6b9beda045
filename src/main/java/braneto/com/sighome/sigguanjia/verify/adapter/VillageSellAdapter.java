/*
 * Binds list entries into rows of R.layout.item_village_sell, showing the content title in the
 * village-name view and the operator beside it. Only initNormalView writes to the views; the other
 * status hooks inherited from CommonAdapter are empty. toDetail starts
 * VillageSellVerifyDetailActivity or VillageSellApplyDetailActivity depending on isVerify, and
 * unlike the sign and submission adapters both screens receive the id and the adapter status, each
 * for a result with request code 0.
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
import braneto.com.sighome.sigguanjia.verify.activity.VillageSellApplyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.VillageSellVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class VillageSellAdapter extends CommonAdapter<VillageSellAdapter.MyViewHolder> {

    protected VillageSellAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initCancelView(MyViewHolder holder) {

    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {


        // The content title, not a village field, fills tvVillageName, and getContent() must be
        // non-null for this row.
        holder.tvVillageName.setText(list.get(position).getContent().getTitle());
        holder.tvOperatorValue.setText(list.get(position).getContent().getOperator());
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
        // The cast needs the context to be an Activity, since only an Activity can start another
        // for a result.
        if (isVerify)
            ((Activity) context).startActivityForResult(new Intent(context,
                    VillageSellVerifyDetailActivity.class)
                    .putExtra("id", bean.getId())
                    .putExtra("status", status), 0);
        else
            ((Activity) context).startActivityForResult(new Intent(context,
                    VillageSellApplyDetailActivity.class)
                    .putExtra("id", bean.getId()).putExtra("status", status), 0);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and attachToRoot false, leaving the attach to
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_village_sell
                ,parent,false));
    }

    /**
     * Holds the two text views of item_village_sell, looked up once when the row is inflated.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvVillageName;
        TextView tvOperatorValue;

        public MyViewHolder(View view) {
            super(view);
            tvVillageName = view.findViewById(R.id.tv_village_name);
            tvOperatorValue = view.findViewById(R.id.tv_operator_value);
        }
    }
}
