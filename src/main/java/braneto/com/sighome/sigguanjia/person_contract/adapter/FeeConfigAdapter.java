/*
 * Edits a list of extra fees in place. Each row is a ConfigItemView showing the fee name, its sign
 * and its amount. Deleting a row removes the item from the caller's list. Typing updates that
 * item's amount. Both actions then call the optional FeeChangeListener so the owner can recompute
 * totals. The listener is attached through setListener after construction, and every call is
 * skipped while it is null.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.ConfigItemView;
import braneto.com.sighome.sigguanjia.person_contract.FeeChangeListener;
import braneto.com.sighome.sigguanjia.person_contract.bean.OtherFeesItem;

public class FeeConfigAdapter extends RecyclerView.Adapter<FeeConfigAdapter.MyViewHolder> {

    private Context context;
    private FeeChangeListener listener;
    /**
     * The list is shared with the caller and changed directly, so edits and removals here are
     * visible to whoever passed it in.
     */
    private List<? extends OtherFeesItem> list;

    public FeeConfigAdapter(Context context, List<? extends OtherFeesItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_fee_config, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.configItemView.setTitleText(list.get(position).getFeeName());
        // The sign mode is set before the number, which the view re-signs to match it.
        holder.configItemView.setPositive(list.get(position).getPlusMinus() == 1);
        // An amount of 0 leaves the field empty rather than showing "0.0". Other values use
        // String.valueOf, so 150 shows as "150.0".
        holder.configItemView.setNumber(list.get(position).getFeeAmount() == 0 ? "" :
                String.valueOf(list.get(position).getFeeAmount()));
        holder.configItemView.setLeftClickListener(view -> {
            // The position is read at click time, not taken from bind time. After an earlier row
            // is removed, this still removes the row the user actually tapped. The full refresh
            // then rebinds every row with its new position.
            list.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
            if (listener!=null)
                listener.feeChange();
        });
        // Empty text stores 0. Other text is parsed, so "12.5" stores 12.5. The view must supply
        // text that parseDouble accepts, or a NumberFormatException is thrown.
        holder.configItemView.setListener(string -> {
            if (TextUtils.isEmpty(string))
                list.get(holder.getLayoutPosition()).setFeeAmount(0);
            else
                list.get(holder.getLayoutPosition()).setFeeAmount(Double.parseDouble(string));
            if (listener!=null)
                listener.feeChange();
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConfigItemView configItemView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            configItemView = itemView.findViewById(R.id.civ_fee);
        }
    }

    public FeeChangeListener getListener() {
        return listener;
    }

    public void setListener(FeeChangeListener listener) {
        this.listener = listener;
    }
}
