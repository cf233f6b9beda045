/*
 * Lists rental records. Each row shows the renter name, the contract start and end dates, a
 * tv_label that is visible only when getNingQingStation returns 1, and a status badge.
 * getRoomStatus maps the numeric status to badge text, text color and background, following the
 * code table in its comment.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.house.bean.RentRecordBean;

public class RentRecordAdapter extends BaseQuickAdapter<RentRecordBean.ListBean, BaseViewHolder> {
    public RentRecordAdapter() {
        super(R.layout.item_rent_record, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RentRecordBean.ListBean item) {
        baseViewHolder.setText(R.id.tv_name, item.getRenterName());
        // Keeps the first ten characters of each time string, which is the date part of a value
        // like yyyy-MM-dd HH:mm:ss. A string shorter than ten characters makes substring throw.
        baseViewHolder.setText(R.id.tv_contract_date, "合同日期：" + item.getStartTime().substring(0, 10) + "至" + item.getEndTime().substring(0, 10));
        baseViewHolder.setVisible(R.id.tv_label, item.getNingQingStation() == 1);
        TextView view = baseViewHolder.getView(R.id.tv_status);
        // The badge is restyled on every bind, so a recycled row never keeps the previous record's
        // color.
        getRoomStatus(item.getStatus(), view);
    }

    private void getRoomStatus(int status, TextView view) {
//        0-预定   1-签约未入住   2-已续租  3-在住   4-逾期未处理   5-结租   6-签约未生效  7-预定过期 8-预定未缴费 9-作废 10-预定审核中 11-破底签约审核中 12-签约审核中
        Integer textColor = 0xFF999999, src = R.drawable.bg_round_hourse_status_gray1;
        // Shared yellow style used by statuses 0, 1, 6, 7 and 8.
        Integer srcYellow = R.drawable.bg_round_hourse_status_yellow;
        Integer colorYellow = 0xFFFF8F1F;
        String label;
        if (status == 0) {
            label = "预定";
            src = srcYellow;
            textColor = colorYellow;
        } else if (status == 1) {
            label = "签约未入住";
            src = srcYellow;
            textColor = colorYellow;
        } else if (status == 2) {
            label = "已续租";
            // Statuses 2 and 3 share the blue style, and 4 and 5 share orange.
            textColor = 0xFF1677FF;
            src = R.drawable.bg_round_hourse_status_blue1;
        } else if (status == 3) {
            label = "在住";
            textColor = 0xFF1677FF;
            src = R.drawable.bg_round_hourse_status_blue1;
        } else if (status == 4) {
            label = "逾期未处理";
            textColor = 0xFFFF6010;
            src = R.drawable.bg_round_house_status_orange;
        } else if (status == 5) {
            label = "结租";
            textColor = 0xFFFF6010;
            src = R.drawable.bg_round_house_status_orange;
        } else if (status == 6) {
            label = "签约未生效";
            src = srcYellow;
            textColor = colorYellow;
        } else if (status == 7) {
            label = "预定过期";
            src = srcYellow;
            textColor = colorYellow;
        } else if (status == 8) {
            label = "预定未缴费";
            src = srcYellow;
            textColor = colorYellow;
        } else if (status == 9) {
            label = "作废";
        } else if (status == 10) {
            label = "预定审核中";
        } else if (status == 11) {
            label = "破底签约审核中";
        } else if (status == 12) {
            label = "签约审核中";
            // Status 12 is the only one with white text, shown on a dark orange background.
            textColor = 0xFFFFFFFF;
            src = R.drawable.bg_round_hourse_status_dark_orange;
        } else {
            // Any code outside 0 to 12, including negative values, shows 未知 in the default gray.
            label = "未知";
        }
        view.setText(label);
        view.setTextColor(textColor);
        view.setBackgroundResource(src);
    }
}
