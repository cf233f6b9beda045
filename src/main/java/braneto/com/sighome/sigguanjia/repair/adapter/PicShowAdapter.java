/*
 * Shows a read-only list of images that Glide loads from the strings in list, with an error
 * drawable when a load fails. Each tap is forwarded to the PicClick callback with the tapped view
 * and the row's current position. The adapter keeps no selection or other state.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;

public class PicShowAdapter extends RecyclerView.Adapter<PicShowAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    PicClick picClick;

    public PicShowAdapter(Context context, List<String> list, PicClick picClick) {
        this.context = context;
        this.list = list;
        this.picClick = picClick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_show_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Glide.with(context).load(list.get(position)).error(R.drawable.img_loading_err).into(holder.ivPic);
        holder.ivPic.setOnClickListener(v -> {
            // The position is read from the holder at tap time, so it matches the row as laid out
            // then rather than when it was bound.
            picClick.picClick(v, holder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }

    public interface PicClick {
        void picClick(View v, int position);
    }
}
