package braneto.com.sighome.sigguanjia.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.data.bean.RentItemBean;

/**
 * Monthly bar chart where each bar's height follows its rate and one bar is highlighted.
 */
public class RentItemAdapter extends RecyclerView.Adapter<RentItemAdapter.MyViewHolder> {
    private Context context;
    private List<RentItemBean> list;
    private int selectIndex;
    private ClickListener listener;

    public RentItemAdapter(Context context, List<RentItemBean> list, ClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        // The last month starts highlighted. An empty list leaves the index at 0, and a null list
        // throws here.
        if (!list.isEmpty()) {
            selectIndex = list.size() - 1;
        }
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_rent, parent, false));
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
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setHeight(holder.vLine, list.get(position).getRate());
        holder.tvLabel.setText(list.get(position).getMonth() + "月");
        if (position == selectIndex) {
            // The selected bar is drawn with data_green_round and its label in #3771FF. Other bars
            // use data_blue_round and #999999.
            holder.tvLabel.setTextColor(Color.parseColor("#3771FF"));
            holder.vLine.setBackground(context.getDrawable(R.drawable.data_green_round));
        } else {
            holder.tvLabel.setTextColor(Color.parseColor("#999999"));
            holder.vLine.setBackground(context.getDrawable(R.drawable.data_blue_round));
        }
        if (listener != null) {
            // The layout position is read at click time, so it reflects moves after binding.
            holder.vLine.setOnClickListener(v -> listener.onItemClick(holder.getLayoutPosition()));
        }
    }

    /**
     * Fixed 12dp width. The height is twice the rate in dp, so a rate of 37.5 gives 75dp after int
     * truncation.
     */
    private void setHeight(View v, double height) {
        // The cast requires vLine's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // 当我们要根据具体的数字来给view设置宽高时，需要将具体数字的单位由dp转为px
        params.width = dp2px(12);
        params.height = dp2px((int) (height * 2));
        v.setLayoutParams(params);
    }

    protected int dp2px(final float dpValue) {
        final float scale = SigApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 12dp at density 2.75 gives 33.5,
        // which becomes 33.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        View vLine;

        public MyViewHolder(View view) {
            super(view);
            tvLabel = view.findViewById(R.id.tv_label);
            vLine = view.findViewById(R.id.v_line);
        }
    }

    /**
     * This only stores the index; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public interface ClickListener {
        void onItemClick(int index);
    }
}
