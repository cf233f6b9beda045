/*
 * Shows the sub-bills of a refund, one row per room with address, room, paid amount, lease-end
 * type, sub-contract lease period and bill period. Row taps go by position to the listener given
 * at construction. The lease-end type text is the same for every row and is set through setEndType
 * and setRefundType. The row count is capped by isLimit and maxItemNum.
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
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.RefundContentBean;

/**
 * 退租-审核列表-子账单list-adapter
 */
public class RefundRoomBillAdapter extends RecyclerView.Adapter<RefundRoomBillAdapter.ViewHolder> {

    private Context mContext;
    private List<RefundContentBean.FeeBillBean> itemList;
    /**
     * When true, every row's type shows "--" whatever endType holds.
     */
    private boolean isRefundType = false;
    private boolean isLimit = true;
    private int maxItemNum = 3;
    /**
     * Codes 0 to 3 map to labels in getTypeStr; any other value shows "未知".
     */
    private int endType = 0;
    /**
     * Must not be null, since each row click calls it without a check.
     */
    private OnItemClickListener listener;

    public RefundRoomBillAdapter(Context mContext, List<RefundContentBean.FeeBillBean> itemList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.itemList = itemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_bill_view, parent, false);
        return new RefundRoomBillAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RefundRoomBillAdapter.ViewHolder holder, int position) {
        holder.tvVillage.setText(itemList.get(position).getVillageName());
        // Joins building, floor and apartment with middle dots, e.g. "A", "3", "301" become
        // "A·3·301".
        holder.tvRoom.setText(String.format("%s·%s·%s", itemList.get(position).getBuildName(), itemList.get(position).getFloorName(),
                itemList.get(position).getApartName()));
        // The pay amount is formatted by priceFormat behind a "¥" sign, then passed to
        // formatPriceAndUnit with the arguments 0, 1 and 13.
        holder.tvAmount.setText(Constants.formatPriceAndUnit(String.format("¥%s", Constants.priceFormat(itemList.get(position).getPayAmount())),
                0, 1, 13));
        holder.tvType.setText(String.format("结租类型：%s", getTypeStr(isRefundType, endType)));
        // The lease period uses getExtraDTO() times with timeFormat, while the bill period below
        // uses the bill's own times with timeFormatMs; both use the year_month_day pattern.
        holder.tvRentDuration.setText(String.format("子合同租期：%s至%s",
                TimeUtils.timeFormat(itemList.get(position).getExtraDTO().getStartTime(), mContext.getString(R.string.year_month_day)),
                TimeUtils.timeFormat(itemList.get(position).getExtraDTO().getEndTime(), mContext.getString(R.string.year_month_day))));
        holder.tvBillDuration.setText(String.format("账单周期：%s至%s",
                TimeUtils.timeFormatMs(itemList.get(position).getBillBeginTime(), mContext.getString(R.string.year_month_day)),
                TimeUtils.timeFormatMs(itemList.get(position).getBillEndTime(), mContext.getString(R.string.year_month_day))));
        // The lambda captures the position at bind time and hands it to the listener as the list
        // index.
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(position);
        });


    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows; otherwise the count is capped at maxItemNum only while
        // isLimit is true.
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
     * setEndType and setRefundType store values without notifying, so rows already bound keep
     * their old type text until the list is refreshed.
     */
    public void setEndType(int type) {
        endType = type;
    }

    /**
     * Static and driven only by its arguments: (false, 2) gives "提前结租", (true, 2) gives "--", and
     * (false, 7) gives "未知".
     */
    private static String getTypeStr(boolean isRefundType, int endType) {
        if (isRefundType) {
            return "--";
        }
        switch (endType) {
            case 0:
                return "正常结租";
            case 1:
                return "违约结租";
            case 2:
                return "提前结租";
            case 3:
                return "逾期结租";
            default:
                return "未知";
        }
    }

    public void setRefundType(boolean refundType) {
        isRefundType = refundType;
    }

    /**
     * 是否限制显示item个数
     *
     * @param limit
     */
    public void setIsLimit(boolean limit) {
        isLimit = limit;
        // A refresh happens only when the list is longer than the maximum, because only then does
        // the limit change the count.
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
        // Refreshes only when the list size falls on different sides of the old and new maximum,
        // e.g. 4 items with the max going from 3 to 5 move the count from 3 to 4.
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

        //房源地址
        TextView tvVillage;
        //房源名称
        TextView tvRoom;
        //账单金额
        TextView tvAmount;
        //子账单类型
        TextView tvType;
        //子账单租期
        TextView tvRentDuration;
        //账单周期
        TextView tvBillDuration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVillage = itemView.findViewById(R.id.tv_village);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvType = itemView.findViewById(R.id.tv_type);
            tvRentDuration = itemView.findViewById(R.id.tv_rent_duration);
            tvBillDuration = itemView.findViewById(R.id.tv_bill_duration);
        }
    }

    /**
     * Receives the position of the tapped row, which indexes itemList.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
