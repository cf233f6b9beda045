package braneto.com.sighome.sigguanjia.wait.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.wait.bean.FinishApplyBean;

/**
 * End-of-tenancy rows. The status passed in the constructor applies to every row: -1 is a checkout
 * request, 0 is overdue, 1 is approaching expiry. Any other value leaves the type and time views
 * unset.
 */
public class WaitEndAdapter extends BaseQuickAdapter<FinishApplyBean, BaseViewHolder> {
    private OnItemCallListener listener;
    private int status;
    private Context context;

    public WaitEndAdapter(Context context, int status, OnItemCallListener listener) {
        super(R.layout.item_wait_end_rent, null);
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinishApplyBean item) {
        helper.setText(R.id.tv_name, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        switch (status) {
            case -1:
                helper.setText(R.id.tv_type, "退房申请");
                helper.setTextColor(R.id.tv_type, Color.parseColor("#5B84FF"));
                // Only the checkout case trims the time part; the other cases show getEndTime
                // unchanged.
                helper.setText(R.id.tv_time, String.format(context.getString(R.string.retreat_time),
                        item.getCheckOutTime().split(" ")[0]));
                break;
            case 0:
                helper.setText(R.id.tv_type, String.format("逾期%d天", item.getOverdueDays()));
                helper.setTextColor(R.id.tv_type, Color.parseColor("#EF7340"));
                helper.setText(R.id.tv_time, String.format(context.getString(R.string.retreat_time),
                        item.getEndTime()));
                break;
            case 1:
                if (item.getOverdueDays() == 0) {
                    helper.setText(R.id.tv_type, "今日到期");
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#FF9F40"));
                } else {
                    // In this status overdueDays is shown as an absolute value, so a negative
                    // count such as -3 reads as "3天后逾期".
                    helper.setText(R.id.tv_type, String.format("%d天后逾期", Math.abs(item.getOverdueDays())));
                    helper.setTextColor(R.id.tv_type, Color.parseColor("#5B84FF"));
                }
                helper.setText(R.id.tv_time, String.format(context.getString(R.string.retreat_time),
                        item.getEndTime()));
                break;
        }
        helper.setText(R.id.tv_call, item.getRenterName());
        // The bean is stored as the row tag so code holding only the view can get the item back.
        helper.itemView.setTag(item);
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
