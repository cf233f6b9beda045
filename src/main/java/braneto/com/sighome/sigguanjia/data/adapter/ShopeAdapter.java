package braneto.com.sighome.sigguanjia.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.data.bean.VillageBean;

/**
 * Shop rows with check icons. It shares selectList with the activity and reads it on every bind,
 * so changes made there show after a notify.
 */
public class ShopeAdapter extends RecyclerView.Adapter<ShopeAdapter.MyViewholder> {

    private Context context;
    private List<VillageBean> list;
    private List<Integer> selectList;
    private ItemClickListener listener;

    public ShopeAdapter(Context context, List<VillageBean> list, List<Integer> selectList, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
        this.listener = listener;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(LayoutInflater.from(context).inflate(R.layout.item_shop_select, parent, false));
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getBindingAdapterPosition()} which
     * will have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        holder.villageName.setText(list.get(position).getVillageName());
        // Membership is by id through Integer.equals, so boxed ids compare by value.
        if (selectList.contains(list.get(position).getId())) {
            holder.ivStatus.setImageResource(R.drawable.choose_multi_picture_selected);
        } else {
            holder.ivStatus.setImageResource(R.drawable.choose_multi_picture_null);
        }
        holder.ivStatus.setOnClickListener(new View.OnClickListener() {
            // The position is captured when the row is bound, not at click time. A stale bind
            // would report the old row until it is rebound.
            int position = holder.getLayoutPosition();

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // It passes both the shop and its position, so the caller can refresh just
                    // that row.
                    listener.itemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows. The bind code assumes a non-null selectList.
        return list == null ? 0 : list.size();
    }

    public interface ItemClickListener {
        // 门店选择点击事件
        void itemClick(VillageBean villageBean, int position);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView villageName;
        ImageView ivStatus;

        public MyViewholder(View view) {
            super(view);
            villageName = view.findViewById(R.id.villageName);
            ivStatus = view.findViewById(R.id.iv_status);
        }
    }
}
