/*
 * Shows a list of option groups, each as a title above a three-column grid of selectable options
 * handled by GearSubAdapter. Each bind rebuilds the row's grid with a fresh layout manager and
 * adapter and gives it the list returned by the group's getDics. Option toggles made in the grid
 * are therefore written to that list.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairItemBean;

public class GearSelectAdapter extends RecyclerView.Adapter<GearSelectAdapter.MyViewHolder> {

    private Context context;
    private List<RepairItemBean> itemList;

    public GearSelectAdapter(Context context, List<RepairItemBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gear_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvItemTitle.setText(itemList.get(position).getDicValue());
        // A new manager and adapter are created on each bind because rows are recycled, and each
        // row must show the options of the group now at its position.
        holder.rvItemSub.setLayoutManager(new GridLayoutManager(context, 3));
        GearSubAdapter subAdapter = new GearSubAdapter(context, itemList.get(position).getDics());
        holder.rvItemSub.setAdapter(subAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return itemList==null?0:itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle;
        RecyclerView rvItemSub;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            rvItemSub = itemView.findViewById(R.id.rv_item_sub);
        }
    }
}
