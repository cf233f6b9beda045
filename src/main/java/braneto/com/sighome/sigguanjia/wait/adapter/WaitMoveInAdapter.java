package braneto.com.sighome.sigguanjia.wait.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;

/**
 * Upcoming move-in rows: the label shows today's move-in, days until move-in, or a pending state.
 */
public class WaitMoveInAdapter extends BaseQuickAdapter<PersonContractListBean, BaseViewHolder> {
    private OnItemCallListener listener;

    public WaitMoveInAdapter(OnItemCallListener listener) {
        super(R.layout.item_wait_movein, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonContractListBean item) {
        helper.setText(R.id.tv_name, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        helper.setText(R.id.tv_call, item.getRenterName());
        helper.setText(R.id.tv_period, String.format("合同日期 %s至%s", item.getStartTime(), item.getEndTime()));
        // A plain string comparison, so it only matches when the start time is exactly in
        // yyyy-MM-dd form with nothing after it.
        if (TimeUtils.fromDateToString(new Date(), "yyyy-MM-dd").equals(item.getStartTime())) {
            helper.setText(R.id.tv_remaining, "今日入住");
            helper.setTextColor(R.id.tv_remaining, Color.parseColor("#EF7340"));
        } else {
            int daysLeft = TimeUtils.getDistanceDate(Objects.requireNonNull(TimeUtils.stringTimeParseDate(item.getStartTime(), "yyyy-MM-dd")));
            // A negative distance means the start date has already passed; such rows show the
            // pending label instead of a negative day count.
            if (daysLeft < 0) {
                helper.setText(R.id.tv_remaining, "待入住");
                helper.setTextColor(R.id.tv_remaining, Color.parseColor("#FF9F40"));
            } else {
                helper.setText(R.id.tv_remaining, String.format("%d天后入住", daysLeft));
                helper.setTextColor(R.id.tv_remaining, Color.parseColor("#5B84FF"));
            }
        }
        helper.itemView.findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemCall(item.getRenterPhone());
            }
        });
    }

    public interface OnItemCallListener {
        void onItemCall(String phone);
    }
}
