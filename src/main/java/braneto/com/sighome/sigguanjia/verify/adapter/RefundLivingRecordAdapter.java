/*
 * Lists the renters who have moved out, one row each with name, phone and move-in/move-out dates,
 * tagging the renter whose id matches the one given to setRenterId. While isLimit is true, the row
 * count is capped at maxItemNum, which starts at 3. The two setters for these refresh the list
 * only when the visible count can change.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.CompanyRefundContentBean;

public class RefundLivingRecordAdapter extends RecyclerView.Adapter<RefundLivingRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<CompanyRefundContentBean.RentersOut> itemList;
    /**
     * isLimit and maxItemNum together drive getItemCount; with both defaults, a list of five
     * renters shows three rows.
     */
    private boolean isLimit = true;
    private int maxItemNum = 3;
    /**
     * At -1 no row is tagged until setRenterId is called; setRenterId does not refresh rows
     * itself, so call it before binding or refresh afterwards.
     */
    private int renterId = -1;

    public RefundLivingRecordAdapter(Context mContext, List<CompanyRefundContentBean.RentersOut> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_renter_person_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvName.setText(itemList.get(position).getRenterName());
        // The tag is set visible or gone on every bind, so a reused holder never keeps a tag from
        // another renter.
        holder.tvLabel.setVisibility((renterId == itemList.get(position).getRenterId()) ? View.VISIBLE : View.GONE);
        holder.tvRenterPhone.setText(String.format("手机号码：%s", itemList.get(position).getRenterPhone()));
        // Both dates go through timeFormatMs with the year_month_day pattern resource.
        holder.tvDate.setText(String.format("搬入/搬出日期：%s至%s",
                TimeUtils.timeFormatMs(itemList.get(position).getCheckInTime(), mContext.getString(R.string.year_month_day)),
                TimeUtils.timeFormatMs(itemList.get(position).getCheckOutTime(), mContext.getString(R.string.year_month_day))));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        if (itemList == null) {
            return 0;
        } else {
            if (isLimit && itemList.size() > maxItemNum) {
                return maxItemNum;
            } else {
                return itemList.size();
            }
        }
    }

    /**
     * 是否限制显示item个数
     *
     * @param limit
     */
    public void setIsLimit(boolean limit) {
        isLimit = limit;
        // Toggling the limit only changes the count for lists longer than the maximum, so shorter
        // lists skip the redraw.
        if (itemList != null && itemList.size() > maxItemNum) {
            notifyDataSetChanged();
        }
    }

    /**
     * 最多显示item个数
     *
     * @param maxNum
     */
    public void setMaxItemNum(int maxNum) {
        // Refreshes only when the list size falls on different sides of the old and new maximum.
        // Example: with 5 items, changing the max from 3 to 10 moves the count from 3 to 5 and
        // refreshes, while 2 items with the max going from 3 to 5 stay at 2 and do not.
        int oldMax = maxItemNum;
        maxItemNum = maxNum;
        if (itemList == null) {
            return;
        } else if (itemList.size() <= oldMax && itemList.size() <= maxNum) {
            return;
        } else if (itemList.size() > oldMax && itemList.size() > maxNum) {
            return;
        } else {
            notifyDataSetChanged();
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        //租客姓名
        TextView tvName;
        //指定租客的标签
        TextView tvLabel;
        //租客电话
        TextView tvRenterPhone;
        //搬入/搬出日期
        TextView tvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvLabel = itemView.findViewById(R.id.tv_label);
            tvRenterPhone = itemView.findViewById(R.id.tv_renter_phone);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    public void setRenterId(int id) {
        this.renterId = id;
    }


}
