/*
 * Shows repair orders as cards with the location, item icon and name, reporter and submit time.
 * Order number, sync time and a rework tip are shown only for orders that carry rework data. Taps
 * reach the listener as the row's position. Card margins are set in code on each bind, and dp2px
 * converts their dp values to pixels using the application's display density.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.repair.bean.RepairNewItem;

public class RepairFurnNewAdapter extends RecyclerView.Adapter<RepairFurnNewAdapter.MyViewHolder> {
    private Context context;
    private List<RepairNewItem> list;
    private OnItemClickListener listener;

    public RepairFurnNewAdapter(Context context, List<RepairNewItem> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_repair_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The location reads as the building name, a hyphen, then the apartment name.
        holder.tvBuilding.setText(String.format("%s-%s", list.get(position).getBuildName(), list.get(position).getApartName()));
        Glide.with(context).load(list.get(position).getIcon()).into(holder.ivPhoto);
        holder.tvName.setText(list.get(position).getItemValue());
        holder.tvPerson.setText(String.format("报修人：%s", list.get(position).getRepairName()));
        // getRepairTime must be non-null and at least 19 characters long, or substring throws. The
        // first 19 characters are kept and every T becomes a space, so a value of the form
        // yyyy-MM-ddTHH:mm:ss followed by fractions or a zone shows as yyyy-MM-dd HH:mm:ss.
        holder.tvTime.setText(String.format("提交时间: %s", list.get(position).getRepairTime().substring(0, 19).replace("T", " ")));
        holder.itemView.setOnClickListener(v -> {
            // position is the value captured at bind time, which the lint suppression on the
            // parameter permits. The listener gets that index even if rows have shifted without a
            // rebind.
            listener.onItemClick(position);
        });
        RecyclerView.LayoutParams layoutParamsItem = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // A null reworkStatus hides the order number and the sync time; the rework tip also needs
        // a non-null lastRepairId.
        holder.tvOddNum.setVisibility(list.get(position).getReworkStatus() == null ? View.GONE : View.VISIBLE);
        holder.tvSyncTime.setVisibility(list.get(position).getReworkStatus() == null ? View.GONE : View.VISIBLE);
        holder.tipRework.setVisibility(list.get(position).getReworkStatus() == null || list.get(position).getLastRepairId() == null ? View.GONE : View.VISIBLE);
        holder.tvOddNum.setText(String.format("工单号: %s", list.get(position).getOrderNo()));
        holder.tvSyncTime.setText(String.format("最近同步时间: %s", list.get(position).getSyncTime()));
        // Every card gets 12dp on the left, top and right. Only the last card gets a 12dp bottom
        // margin, and only when there are more than 3 cards: with 5 cards position 4 gets it, and
        // with 3 cards none does. Both branches set all four sides because recycled views keep
        // their old params.
        if (list.size() > 3 && position == list.size() - 1) {
            layoutParamsItem.setMargins(dp2px(12), dp2px(12), dp2px(12), dp2px(12));
        } else {
            layoutParamsItem.setMargins(dp2px(12), dp2px(12), dp2px(12), 0);
        }
        // Setting the params again makes the view apply the changed margins.
        holder.itemView.setLayoutParams(layoutParamsItem);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuilding;
        TextView tvName;
        TextView tvPerson;
        TextView tvTime;
        ImageView ivPhoto;
        TextView tvOddNum;
        TextView tvSyncTime;
        TextView tipRework;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvBuilding = itemView.findViewById(R.id.tv_building);
            tvName = itemView.findViewById(R.id.tv_item_name);
            tvPerson = itemView.findViewById(R.id.tv_item_person);
            tvTime = itemView.findViewById(R.id.tv_item_time);
            ivPhoto = itemView.findViewById(R.id.iv_item_photo);
            tvOddNum = itemView.findViewById(R.id.tv_odd_num);
            tvSyncTime = itemView.findViewById(R.id.tv_sync_time);
            tipRework = itemView.findViewById(R.id.tip_rework);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected int dp2px(float dpVal) {
        // Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
        // pixel. 12dp at density 1.5 gives 18 + 0.5 = 18.5, stored as 18; at density 2.75 it gives
        // 33.5, stored as 33.
        return (int) (dpVal * SigApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
