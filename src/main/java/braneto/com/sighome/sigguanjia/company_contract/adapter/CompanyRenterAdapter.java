/*
 * A plain RecyclerView adapter that lists the renters of a company contract. The isLiving flag is
 * set once and styles every row the same way, either as a current resident or as history. It also
 * decides whether a check-out date is shown. The list is held by reference, and a null list counts
 * as empty. Taps go to an optional OnRenterClickListener together with the flag.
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
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class CompanyRenterAdapter extends RecyclerView.Adapter<CompanyRenterAdapter.MyViewHolder> {

    private Context context;
    private List<RenterAddDTO> list;
    /**
     * Applies to the whole list, not to single renters; showing both kinds needs two adapters.
     */
    private boolean isLiving;

    /**
     * May be null; taps are then ignored.
     */
    private OnRenterClickListener listener;

    public interface OnRenterClickListener {
        void onRenterClick(int position, RenterAddDTO renterAddDTO, boolean isLiving);
    }

    public CompanyRenterAdapter(Context context, List<RenterAddDTO> list, boolean isLiving, OnRenterClickListener listener) {
        this.context = context;
        this.list = list;
        this.isLiving = isLiving;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_renter_company, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        if (isLiving) {
            myViewHolder.tvRenterStatus.setText("在住");
            myViewHolder.tvRenterStatus.setBackground(context.getDrawable(R.drawable.bg_e7f1ff_2));
            myViewHolder.tvRenterStatus.setTextColor(Color.parseColor("#1677FF"));
        } else {
            myViewHolder.tvRenterStatus.setText("历史");
            myViewHolder.tvRenterStatus.setBackground(context.getDrawable(R.drawable.bg_f0f2f5_2));
            myViewHolder.tvRenterStatus.setTextColor(Color.parseColor("#C0C4CC"));
        }
        myViewHolder.tvRenterName.setText(list.get(i).getRenterName());
        myViewHolder.tvRenterPhone.setText(String.format("手机号码 %s", list.get(i).getRenterPhone()));
        // Each time is split on the first space and only the part before it is kept, so "X Y"
        // shows "X". For current renters the end is shown as "——" and getCheckOutTime is not
        // called.
        myViewHolder.tvRenterLivingTime.setText(String.format("在住时间 %s 至 %s",
                list.get(i).getCheckInTime().split(" ")[0], isLiving ? "——" : list.get(i).getCheckOutTime().split(" ")[0]));

        // The click lambda captures the index i from bind time and the holder, and is set again on
        // every bind.
        myViewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at click time with getLayoutPosition, while the item is the
                // one at the bound index i.
                listener.onRenterClick(myViewHolder.getLayoutPosition(), list.get(i), isLiving);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRenterHead;
        TextView tvRenterName;
        TextView tvRenterStatus;
        TextView tvRenterPhone;
        TextView tvRenterLivingTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivRenterHead = itemView.findViewById(R.id.iv_renter_head);
            tvRenterName = itemView.findViewById(R.id.tv_renter_name);
            tvRenterStatus = itemView.findViewById(R.id.tv_renter_status);
            tvRenterPhone = itemView.findViewById(R.id.tv_renter_phone);
            tvRenterLivingTime = itemView.findViewById(R.id.tv_renter_living_time);
        }
    }
}
