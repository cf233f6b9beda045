/*
 * Shows picked photo paths followed by an add tile, optionally capped at max photos. Tapping a
 * photo opens a preview screen with its path. Taps on the add tile and on a delete icon go to the
 * listener. The adapter never adds photos itself and removes one only through removeItem.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;

public class PhotoAddAdapter extends RecyclerView.Adapter<PhotoAddAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener listener;
    /**
     * Photo cap. -1, which the constructor without max leaves in place, means no cap, so the add
     * tile always shows.
     */
    private int max = -1;

    public PhotoAddAdapter(Context context, List<String> list, int max, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.max = max;
    }

    public PhotoAddAdapter(Context context, List<String> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference; no change notification is raised here.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Positions at or past the end are ignored. No change notification is raised.
     */
    public void removeItem(int position) {
        if (position < list.size())
            list.remove(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A row that indexes into list shows a photo with a delete icon, and the extra row past
        // the end becomes the add tile with no delete icon. Once the cap is reached, getItemCount
        // returns list.size(), so every row is a photo.
        if (list != null && (position < list.size() || (max != -1 && list.size() >= max))) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).error(R.drawable.img_loading_err).into(holder.ivPic);
        } else {
            holder.ivPic.setImageResource(R.drawable.pic_add);
            holder.ivDelete.setVisibility(View.GONE);
        }
        holder.ivPic.setOnClickListener(v -> {
            // The same index test chooses the action at tap time: a photo row opens the preview
            // with its path, and the add tile calls onItemClick.
            if (list != null && holder.getLayoutPosition() < list.size()) {
                Intent intent = new Intent(context, WebViewFilePreviewActivity.class);
                intent.putExtra("path", list.get(holder.getLayoutPosition()));
                ActivityUtils.startActivity(intent);
            } else {
                listener.onItemClick();
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            // Only reports the position; nothing is removed from list here.
            listener.onItemDelete(holder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives only the add tile, and with no cap there is one row more than there
        // are photos. With max 3, two photos give three rows ending in the add tile, and three
        // photos give three photo rows with no add tile.
        if (list == null) return 1;
        if (max == -1) return list.size() + 1;
        return list.size() >= max ? list.size() : list.size() + 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick();

        void onItemDelete(int position);
    }
}
