/*
 * Shows up to three summary cards from a list of numeric strings: position 0 is total income,
 * rescaled to a unit that fits its size; position 1 is the rent rate with a percent sign; position
 * 2 is the number of residents. The `light` field holds the highlighted card, which gets the white
 * background while the others get the light one. A click records the card's layout position in
 * `light` and passes it to the listener. Backgrounds are chosen each time a row is bound.
 */
package braneto.com.sighome.sigguanjia.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.MyViewHolder> {

    private List<String> list;
    private Context context;
    private ItemClickListener listener;

    /**
     * Starts at 0, so the income card is highlighted before any click.
     */
    private int light = 0;

    public SummaryAdapter(Context context, List<String> list, ItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_data_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.ivType.setImageResource(R.drawable.icon_income);
                // Income is parsed as a float, so a non-numeric string throws
                // NumberFormatException. For example, "1500000000" is over 1e9 and shows as 15.00
                // in 亿元, and "250000" shows as 25.00 in 万元. Anything between 1e8 and 1e9 also
                // falls to 万元, so "500000000" shows as 50000.00.
                if (Math.abs(Float.parseFloat(list.get(position))) > 1000000000) {
                    holder.tvTitle.setText("总收入(亿元)");
                    holder.tvNum.setText(String.format("%.2f", Float.parseFloat(list.get(position)) / 100000000));
                } else if (Math.abs(Float.parseFloat(list.get(position))) > 100000) {
                    holder.tvTitle.setText("总收入(万元)");
                    holder.tvNum.setText(String.format("%.2f", Float.parseFloat(list.get(position)) / 10000));
                } else {
                    holder.tvTitle.setText("总收入(元)");
                    // At 100000 or below, the raw string is shown unchanged, with no rounding.
                    holder.tvNum.setText(list.get(position));
                }
                break;
            case 1:
                holder.ivType.setImageResource(R.drawable.icon_rent);
                holder.tvTitle.setText("出租率");
                holder.tvNum.setText(String.format("%s%%", list.get(position).toString()));
                break;
            case 2:
                holder.ivType.setImageResource(R.drawable.icon_inlive);
                holder.tvTitle.setText("在住人数");
                holder.tvNum.setText(list.get(position).toString());
                break;
        }
        if (position == light) {
            holder.llItemSummary.setBackgroundResource(R.drawable.bg_round_white);
        } else {
            holder.llItemSummary.setBackgroundResource(R.drawable.bg_round_light);
        }
        holder.llItemSummary.setOnClickListener(view -> {
            // With a null listener, a click neither moves the highlight nor reports anything.
            if(listener!=null){
                light = holder.getLayoutPosition();
                listener.itemClick(holder.getLayoutPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no binding happens.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemSummary;
        ImageView ivType;
        TextView tvTitle;
        TextView tvNum;

        public MyViewHolder(View view) {
            super(view);
            llItemSummary = view.findViewById(R.id.ll_item_summary);
            ivType = view.findViewById(R.id.iv_type);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNum = view.findViewById(R.id.tv_num);
        }
    }

    /**
     * Receives the layout position of the clicked card, which has already been stored as the
     * highlighted one.
     */
    public interface ItemClickListener {
        void itemClick(int now);
    }


}
