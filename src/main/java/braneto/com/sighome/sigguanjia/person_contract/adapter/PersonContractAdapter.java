/*
 * Renders each person contract as a list row with four parts: a coloured status badge, the
 * building and apartment names joined by a middle dot, a shortened renter name with the lease
 * start and end times, and two markers switched on by flags on the item. convert hands the badge
 * to getPersonStatus, which turns the numeric status into text, text colour and background
 * drawable in one pass.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;

public class PersonContractAdapter extends BaseQuickAdapter<PersonContractListBean, BaseViewHolder> {

    public PersonContractAdapter() {
        super(R.layout.item_person_contract, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonContractListBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        getPersonStatus(item.getStatus(), tv_status);
        helper.setText(R.id.tv_room, item.getBuildName() + "·" + item.getApartName());
        // Names longer than 7 characters keep their first 7 and get "..." appended, so a
        // 9-character name shows 7 characters plus the ellipsis. Names of 7 or fewer pass
        // unchanged.
        String rentName = (item.getRenterName().length() > 7 ? item.getRenterName().substring(0, 7) + "..." : item.getRenterName());
        helper.setText(R.id.tv_name, rentName + "  |  " + item.getStartTime() + " 至 " + item.getEndTime());
        // tv_label shows only when getNingQingStation() is exactly 1, and tv_ep shows whenever a
        // company name is present.
        helper.setVisible(R.id.tv_label, item.getNingQingStation() == 1);
        helper.setVisible(R.id.tv_ep, !TextUtils.isEmpty(item.getCompanyName()));
    }


    /**
     * Starts from gray text on a gray rounded background and then overrides per status. Statuses
     * 0, 1, 6, 7 and 8 use yellow, 2 and 3 use blue, 4 and 5 use orange, and 12 uses white text on
     * dark orange. Statuses 9, 10, 11 and any unmatched value keep the gray defaults.
     */
    private void getPersonStatus(int status, TextView tvStatus) {
        String statusText = "";
        Integer strColor = 0xFF999999;
        Integer bgRes = R.drawable.bg_round_hourse_status_gray1;
        Integer yellowStrColor = 0xFFFF8F1F;
        Integer yellowBgRes = R.drawable.bg_round_hourse_status_yellow;

        if (status == 0) {
            statusText = "预定";
            strColor = yellowStrColor;
            bgRes = yellowBgRes;
        } else if (status == 1) {
            statusText = "签约未入住";
            strColor = yellowStrColor;
            bgRes = yellowBgRes;
        } else if (status == 2) {
            statusText = "已续租";
            strColor = 0xFF1677FF;
            bgRes = R.drawable.bg_round_hourse_status_blue1;
        } else if (status == 3) {
            statusText = "在住";
            strColor = 0xFF1677FF;
            bgRes = R.drawable.bg_round_hourse_status_blue1;
        } else if (status == 4) {
            statusText = "逾期未处理";
            strColor = 0xFFFF6010;
            bgRes = R.drawable.bg_round_house_status_orange;
        } else if (status == 5) {
            statusText = "结租";
            strColor = 0xFFFF6010;
            bgRes = R.drawable.bg_round_house_status_orange;
        } else if (status == 6) {
            statusText = "签约未生效";
            strColor = yellowStrColor;
            bgRes = yellowBgRes;
        } else if (status == 7) {
            statusText = "预定逾期";
            strColor = yellowStrColor;
            bgRes = yellowBgRes;
        } else if (status == 8) {
            statusText = "预定未缴费";
            strColor = yellowStrColor;
            bgRes = yellowBgRes;
        } else if (status == 9) {
            statusText = "作废";
        } else if (status == 10) {
            statusText = "预定审核中";
        } else if (status == 11) {
            statusText = "破底签约审核中";
        } else if (status == 12) {
            statusText = "签约审核中";
            strColor = 0xFFFFFFFF;
            bgRes = R.drawable.bg_round_hourse_status_dark_orange;
        } else {
            // Any status outside 0 to 12, negatives included, ends here with the unknown label in
            // the gray style.
            statusText = "未知";
        }

        tvStatus.setText(statusText);
        tvStatus.setTextColor(strColor);
        tvStatus.setBackgroundResource(bgRes);
    }
}
