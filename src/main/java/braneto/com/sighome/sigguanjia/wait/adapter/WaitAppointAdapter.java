package braneto.com.sighome.sigguanjia.wait.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;

/**
 * Row adapter for reservation contracts: shows building and apartment, renter, a status tag and a
 * time line, and forwards taps on the renter name as a call request.
 */
public class WaitAppointAdapter extends BaseQuickAdapter<PersonContractListBean, BaseViewHolder> {
    private OnItemCallListener listener;
    //string类型时间转date的字符串格式
    private String datePattern = "yyyy-MM-dd";
    /**
     * Prefix for the expiry line in statuses 0 and 7; the trailing space separates it from the
     * start time.
     */
    private String timeType = "预定到期时间 ";

    /**
     * The list starts empty (null data); rows arrive later through the base adapter's data
     * methods.
     */
    public WaitAppointAdapter(OnItemCallListener listener) {
        super(R.layout.item_wait_appoint, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonContractListBean item) {
        holder.setText(R.id.tv_name, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        holder.setText(R.id.tv_call, item.getRenterName());
        //状态8为预定待缴费，显示标签和创建后一小时内的剩余支付时间
        if (item.getStatus() == Constants.CONTRACT_STATUS_RESERVE_NO_PAY) {
            holder.setText(R.id.tv_status, "预定待缴费");
            holder.setBackgroundColor(R.id.tv_status, Color.parseColor("#FFEFDF"));
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF8F1F"));
            holder.setTextColor(R.id.tv_end_time, getContext().getColor(R.color.color_FF6010));
            // The payment deadline is one hour after creation: 3600*1000 ms is added to the parsed
            // creation time before asking for the remaining time.
            holder.setText(R.id.tv_end_time, "剩余支付时间 " + TimeUtils.getRemainTime(TimeUtils.getTime(item.getCreateTime())+3600*1000));
        } else if (item.getStatus() == Constants.CONTRACT_STATUS_RESERVE) {
            // Days from today to the start time; zero means it expires today, any other value is
            // printed as the days left before it becomes overdue.
            int daysLeft = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(), TimeUtils.stringTimeParseDate(item.getStartTime(), datePattern));
            if (daysLeft == 0) {
                holder.setText(R.id.tv_status, "今日到期");
                holder.setBackgroundColor(R.id.tv_status, Color.parseColor("#FFECE3"));
                holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_FF6010));
                holder.setTextColor(R.id.tv_end_time, getContext().getColor(R.color.color_FF666666));
                holder.setText(R.id.tv_end_time, timeType + item.getStartTime());
            } else {
                holder.setText(R.id.tv_status, String.format("%d天后逾期", daysLeft));
                holder.setBackgroundColor(R.id.tv_status, Color.parseColor("#e7f1ff"));
                holder.setTextColor(R.id.tv_status, Color.parseColor("#1677FF"));
                holder.setTextColor(R.id.tv_end_time, getContext().getColor(R.color.color_FF666666));
                holder.setText(R.id.tv_end_time, timeType + item.getStartTime());
            }
        } else if (item.getStatus() == Constants.CONTRACT_STATUS_RESERVE_BE_OVERDUE) {
            // Arguments are in the reverse order from status 0, so the count runs from the start
            // time up to today.
            holder.setText(R.id.tv_status, String.format("逾期%d天", TimeUtils.getDistanceOfTwoDate(
                    TimeUtils.stringTimeParseDate(item.getStartTime(), datePattern),
                    TimeUtils.getDateFormat())));
            holder.setBackgroundColor(R.id.tv_status, Color.parseColor("#ffece3"));
            holder.setTextColor(R.id.tv_status, getContext().getColor(R.color.color_FF6010));
            holder.setTextColor(R.id.tv_end_time, getContext().getColor(R.color.color_FF666666));
            holder.setText(R.id.tv_end_time, timeType + item.getStartTime());
        }
        // Rows with any other status keep whatever tag text and colours the recycled view last
        // held, since only statuses 8, 0 and 7 set them.
        holder.itemView.findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            // The phone number is captured when the row is bound, so a tap sends the number of the
            // item shown at bind time.
            String phone = item.getRenterPhone();

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemCall(phone);
                }
            }
        });
    }

    public interface OnItemCallListener {
        void onItemCall(String phone);
    }
}
