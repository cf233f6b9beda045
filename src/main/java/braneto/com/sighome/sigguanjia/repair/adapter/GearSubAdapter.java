/*
 * Shows a grid of options whose selected state lives in each bean's select flag. A tap flips that
 * flag and rebinds the row, so its background switches between the selected and unselected
 * drawables. The adapter keeps no other state, so whoever holds the list sees the choices
 * directly.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairSubItemBean;

public class GearSubAdapter extends RecyclerView.Adapter<GearSubAdapter.MyViewHolder> {

    private Context context;
    private List<RepairSubItemBean> subList;

    public GearSubAdapter(Context context, List<RepairSubItemBean> subList) {
        this.context = context;
        this.subList = subList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gear_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvItemName.setText(subList.get(position).getDicValue());
        // The background is set in both branches because a recycled view keeps whatever drawable
        // it had last.
        if (subList.get(position).isSelect()) {
            holder.tvItemName.setBackgroundResource(R.drawable.bg_appoint_follow_select);
        } else {
            holder.tvItemName.setBackgroundResource(R.drawable.bg_appoint_follow_unselect);
        }
        holder.tvItemName.setOnClickListener(v -> {
            // The position is read from the holder at click time, not taken from the bind
            // argument, so a row that has moved since binding still toggles its own bean.
            subList.get(holder.getLayoutPosition()).setSelect(!subList.get(holder.getLayoutPosition()).isSelect());
            // notifyItemChanged reruns onBindViewHolder for this row, which repaints the
            // background from the new flag.
            notifyItemChanged(holder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        return subList==null?0:subList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemName;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tv_item_name);
        }
    }
}
