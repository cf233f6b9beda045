package braneto.com.sighome.sigguanjia.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.data.bean.IncomeRankBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

/**
 * Lists stores with income bars. The bar scale is taken from the first item, so the list is
 * expected sorted by income in descending order.
 */
public class IncomeRankAdapter extends RecyclerView.Adapter<IncomeRankAdapter.MyViewHolder> {

    private final Context context;
    private final List<IncomeRankBean> list;
    private int max;

    public IncomeRankAdapter(Context context, List<IncomeRankBean> list) {
        this.context = context;
        this.list = list;
        // The scale is the first item's income truncated to an int. An empty or null list gives 0.
        // For example, 1234.9 becomes 1234.
        max = list == null || list.isEmpty() ? 0 : list.get(0).getIncome().intValue();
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
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_income_rank, parent, false));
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
        holder.tvName.setText(list.get(position).getVillageName());
        // The text shows the full income, while the bar below uses it truncated to an int.
        holder.tvNumber.setText(Constants.priceFormat(Double.valueOf(list.get(position).getIncome().doubleValue())));
        holder.progressPercent.setMax(max);
        // Progress is clamped by ProgressBar to max. With max 0, every bar renders empty.
        holder.progressPercent.setProgress(list.get(position).getIncome().intValue());
    }

    /**
     * Overrides the scale taken from the first item. A float is truncated, so 99.9 becomes 99. It
     * takes effect only on rows bound afterwards.
     */
    public void setMax(float max) {
        this.max = (int) max;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, though the constructor already tolerates null.
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvNumber;
        ProgressBar progressPercent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
            progressPercent = itemView.findViewById(R.id.progress_percent);
        }
    }
}
