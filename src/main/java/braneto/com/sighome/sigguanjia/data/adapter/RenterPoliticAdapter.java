package braneto.com.sighome.sigguanjia.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.data.bean.RenterBean;

/**
 * Rows of politics categories, each with its share shown as text and as a 0–100 bar.
 */
public class RenterPoliticAdapter extends RecyclerView.Adapter<RenterPoliticAdapter.MyViewHolder> {

    private final Context context;
    private final List<RenterBean.PoliticsBean.DetailPoliticsBean> list;

    public RenterPoliticAdapter(Context context, List<RenterBean.PoliticsBean.DetailPoliticsBean> list) {
        this.context = context;
        this.list = list;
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
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_politics, parent, false));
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
        holder.tvPoliticsItemName.setText(list.get(position).getPolitics());
        // The percentage is a fraction, scaled by 100 and given two decimals with the China locale
        // so the decimal point is a dot. For example, 0.1234 becomes "12.34%".
        holder.tvPoliticsItemValue.setText(String.format("%s%%", String.format(Locale.CHINA, "%.2f", list.get(position).getPercentage() * 100)));
        holder.progressPercentPolitics.setMax(100);
        // The bar truncates the scaled value, so 0.1299 draws as 12.
        holder.progressPercentPolitics.setProgress((int) (list.get(position).getPercentage() * 100));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPoliticsItemName;
        ProgressBar progressPercentPolitics;
        TextView tvPoliticsItemValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvPoliticsItemName = itemView.findViewById(R.id.tv_politics_item_name);
            progressPercentPolitics = itemView.findViewById(R.id.progress_percent_politics);
            tvPoliticsItemValue = itemView.findViewById(R.id.tv_politics_item_value);
        }
    }
}
