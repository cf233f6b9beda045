/*
 * Shows a stepped rental schedule, one row per entry, each with its monthly rental. A single entry
 * is labelled as plain rent with no change markers. With several entries, row i is labelled as
 * year i+1 in Chinese numerals. Every row after the first is compared with the one before it and
 * shows "unchanged", a rise or a fall, each with its own icon, colour and a percentage based on
 * the previous rental.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.StairRentalBean;
import braneto.com.sighome.sigguanjia.utils.MathUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;

public class StairRentalAdapter extends RecyclerView.Adapter<StairRentalAdapter.MyViewHolder> {

    private Context context;
    private List<StairRentalBean> list;

    public StairRentalAdapter(Context context, List<StairRentalBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_rental_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // The amount is printed as given by getRental, followed by the per-month unit.
        myViewHolder.tvRentalAmount.setText(String.format("%s元/月", list.get(i).getRental()));
        // Markers are hidden explicitly here and in the first-row branch, so a recycled view from
        // a multi-year list does not keep an earlier row's icon.
        if (list.size() == 1) {
            myViewHolder.ivRentalIcon.setVisibility(View.GONE);
            myViewHolder.tvRentalPercent.setVisibility(View.GONE);
            myViewHolder.tvRentalName.setText("租金");
        } else {
            // The index is zero-based, so position 0 becomes year one.
            myViewHolder.tvRentalName.setText(String.format("第%s年租金", RegrexUtils.int2chineseNum(i + 1)));
            // The first year has nothing to compare with, so it shows no change marker.
            if (i == 0) {
                myViewHolder.ivRentalIcon.setVisibility(View.GONE);
                myViewHolder.tvRentalPercent.setVisibility(View.GONE);
            } else {
                myViewHolder.ivRentalIcon.setVisibility(View.VISIBLE);
                myViewHolder.tvRentalPercent.setVisibility(View.VISIBLE);
                if (list.get(i).getRental() == list.get(i - 1).getRental()) {
                    myViewHolder.ivRentalIcon.setBackgroundResource(R.drawable.icon_bub);
                    myViewHolder.tvRentalPercent.setText("不变");
                    myViewHolder.tvRentalPercent.setTextColor(Color.parseColor("#C0C4CC"));
                } else if (list.get(i).getRental() > list.get(i - 1).getRental()) {
                    myViewHolder.ivRentalIcon.setBackgroundResource(R.drawable.icon_up_curve);
                    myViewHolder.tvRentalPercent.setTextColor(Color.parseColor("#50D9D2"));
                    // A rise is (current - previous) * 100 / previous. For example, 2000 to 2200
                    // gives 10, formatted by MathUtil.numberPointOfTwo; "%%" in the pattern prints
                    // a literal percent sign.
                    myViewHolder.tvRentalPercent.setText(String.format("%s%%", MathUtil.numberPointOfTwo(100d * (list.get(i).getRental() - list.get(i - 1).getRental()) / list.get(i - 1).getRental())));
                } else {
                    myViewHolder.ivRentalIcon.setBackgroundResource(R.drawable.icon_down_curve);
                    myViewHolder.tvRentalPercent.setTextColor(Color.parseColor("#FF8484"));
                    // A fall subtracts the other way round so the number stays positive, and the
                    // down icon shows the direction. For example, 2000 to 1800 gives 10.
                    myViewHolder.tvRentalPercent.setText(String.format("%s%%", MathUtil.numberPointOfTwo(100d * (list.get(i - 1).getRental() - list.get(i).getRental()) / list.get(i - 1).getRental())));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four row views once when the holder is created, for reuse on every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRentalName;
        ImageView ivRentalIcon;
        TextView tvRentalPercent;
        TextView tvRentalAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRentalName = itemView.findViewById(R.id.tv_rental_name);
            ivRentalIcon = itemView.findViewById(R.id.iv_rental_icon);
            tvRentalPercent = itemView.findViewById(R.id.tv_rental_percent);
            tvRentalAmount = itemView.findViewById(R.id.tv_rental_amount);
        }
    }
}
