/*
 * Shows a horizontal strip of repair entries, each tile with an image loaded by Glide from the
 * entry's icon and a label from its item value. One adapter is built for each outer row and keeps
 * that row's index as location. A click on any tile reports that index to the shared
 * InnerClickListener instead of the tile's own position, so the caller learns which row was
 * tapped, not which tile.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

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
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;

public class RepairImgAdapter extends RecyclerView.Adapter<RepairImgAdapter.MyViewHolder> {

    private Context context;
    private List<ReportRepairBean> list;
    /**
     * Fixed at construction; every tile of this adapter reports this same value when clicked.
     */
    private int location;
    private InnerClickListener listener;


    public RepairImgAdapter(Context context, List<ReportRepairBean> list, int location, InnerClickListener listener) {
        this.context = context;
        this.list = list;
        this.location = location;
        this.listener = listener;
    }

    public interface InnerClickListener{
        void onInnerClick(int pos);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_repair_img, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        Glide.with(context).load(list.get(i).getIcon()).into(myViewHolder.ivItemImg);
        myViewHolder.tvItemName.setText(list.get(i).getItemValue());
        // The tile index i is not passed on, and clicks do nothing when no listener was given.
        myViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null){
                listener.onInnerClick(location);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip instead of failing.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivItemImg;
        TextView tvItemName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivItemImg = itemView.findViewById(R.id.iv_item_img);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
        }
    }

}
