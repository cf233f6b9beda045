/*
 * Lists rooms that have repair orders, one row per RepairRoomBean, showing "building·apartment",
 * an order count and a nested horizontal RepairImgAdapter of that room's entries. Clicks on the
 * row go to ItemClickListener with the row's layout position. Clicks on a nested tile go to the
 * separate imageListener, which is handed to each nested adapter together with the row position.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomBean;

public class RepairRoomAdapter extends RecyclerView.Adapter<RepairRoomAdapter.MyViewHolder> {

    private Context context;
    private List<RepairRoomBean> list;
    private ItemClickListener listener;
    /**
     * Passed unchanged to every nested RepairImgAdapter; this adapter never calls it itself.
     */
    private RepairImgAdapter.InnerClickListener imageListener;

    public RepairRoomAdapter(Context context, List<RepairRoomBean> list, ItemClickListener listener, RepairImgAdapter.InnerClickListener imageListener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.imageListener = imageListener;
    }

    public interface ItemClickListener{
        void onItemClick(int pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate( R.layout.item_repair, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        myViewHolder.tvApartName.setText(String.format("%s·%s", list.get(i).getBuildName(), list.get(i).getApartName()));
        // A null repair list counts as zero orders; three entries give "共3单".
        String count = list.get(i).getRepairDTOS() == null ? "共0单" : "共" + list.get(i).getRepairDTOS().size() + "单";
        myViewHolder.tvApartNum.setText(count);
        myViewHolder.rlItem.setOnClickListener(v->{
            if (listener != null){
                // The position is read at click time, so it reflects where the row is now even if
                // items moved after binding.
                listener.onItemClick(myViewHolder.getLayoutPosition());
            }
        });
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // keeps the previous room's entries.
        myViewHolder.rvItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The row position is captured at bind time and stays fixed in the nested adapter until
        // the row is bound again; a null repair list gives an empty strip.
        myViewHolder.rvItem.setAdapter(new RepairImgAdapter(context, list.get(i).getRepairDTOS(), myViewHolder.getLayoutPosition(), imageListener));
        // Reports the row the same way as the container's listener.
        myViewHolder.rvItem.setOnClickListener(v->{
            if (listener != null){
                listener.onItemClick(myViewHolder.getLayoutPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvApartName,tvApartNum;
        RecyclerView rvItem;
        RelativeLayout rlItem;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvApartName = itemView.findViewById(R.id.tv_apart_name);
            tvApartNum = itemView.findViewById(R.id.tv_apart_num);
            rvItem = itemView.findViewById(R.id.rv_item);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

}
