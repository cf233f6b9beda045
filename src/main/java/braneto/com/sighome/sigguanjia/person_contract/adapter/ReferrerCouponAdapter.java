/*
 * Lists CouponBean entries as cards, highlights the card whose id equals selId and forwards taps
 * by position to OnItemClickListener. The host owns the selection: it receives the tapped position
 * and calls setSelId with the chosen coupon's id. That call redraws every card, so the old
 * highlight clears.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.house.bean.CouponBean;

public class ReferrerCouponAdapter extends RecyclerView.Adapter<ReferrerCouponAdapter.MyViewHolder> {

    private Context mContext;
    private List<CouponBean> couponList;
    /**
     * -1 means no coupon is highlighted, as long as no coupon has id -1.
     */
    private int selId = -1;
    private OnItemClickListener listener;

    public ReferrerCouponAdapter(Context mContext, List<CouponBean> couponList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.couponList = couponList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_referrer, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int position) {
        viewHolder.tvName.setText(couponList.get(position).getCouponName());
        // validityType 1 shows a fixed date range, keeping only the text before the first space of
        // each time string, so a "date time" value keeps just its date part. Any other type shows
        // the duration in days.
        if (couponList.get(position).getValidityType() == 1) {
            viewHolder.tvDuration.setText(String.format("有效期：%s 至 %s", couponList.get(position).getValidStartTime().split(" ")[0], couponList.get(position).getValidEndTime().split(" ")[0]));
        } else {
            viewHolder.tvDuration.setText(String.format("有效期：%d天", couponList.get(position).getDuration()));
        }
        // An empty or null fee type name shows as "--".
        viewHolder.tvType.setText(String.format("抵扣类型：%s", TextUtils.isEmpty(couponList.get(position).getFeeTypeName()) ? "--" : couponList.get(position).getFeeTypeName()));
        viewHolder.itemView.setBackgroundResource(selId == couponList.get(position).getId() ? R.drawable.card_bg_select : R.drawable.card_bg_default);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position passed is the one captured when the row was bound.
            listener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return couponList == null ? 0 : couponList.size();
    }

    public void setSelId(int selId) {
        this.selId = selId;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDuration;
        TextView tvType;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvDuration = view.findViewById(R.id.tv_duration);
            tvType = view.findViewById(R.id.tv_type);
        }
    }
}
