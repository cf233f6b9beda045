package braneto.com.sighome.sigguanjia.wait.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;

/**
 * Renewal-request rows. They reuse the move-in layout and show the renter, the requested duration
 * in months and the contract dates.
 */
public class WaitContinueAdapter extends BaseQuickAdapter<FinishApplyBean, BaseViewHolder> {
    private OnItemCallListener listener;

    public WaitContinueAdapter(OnItemCallListener listener) {
        super(R.layout.item_wait_movein, null);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder help, FinishApplyBean item) {
        help.setText(R.id.tv_name, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        help.setText(R.id.tv_call, item.getRenterName());
        help.setTextColor(R.id.tv_remaining, Color.parseColor("#FF9F40"));
        help.setText(R.id.tv_remaining, String.format("续租申请时长%d个月", item.getRentDuration()));
        // Start and end times are cut at the first space to drop the time of day; a null value
        // throws.
        help.setText(R.id.tv_period, String.format("合同日期 %s至%s", item.getStartTime().split(" ")[0],
                item.getEndTime().split(" ")[0]));
        help.itemView.findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemCall(item.getRenterPhone());
            }
        });
    }

    public interface OnItemCallListener {
        void onItemCall(String phone);
    }
}
