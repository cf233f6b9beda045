/*
 * Binds each company bill row to its layout: the period name, one amount picked by billType, a
 * label for how far the due date is from today, and the due date and billing cycle cut to their
 * first ten characters. setBillType switches the amount for every row bound after the call. Rows
 * already on screen keep the old amount until they are bound again.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;

public class CompanyContractBillAdapter extends BaseQuickAdapter<CompanyBillListBean, BaseViewHolder> {

    // 0 shows the bill amount, anything else the paid amount
    private int billType = 0;

    public CompanyContractBillAdapter() {
        super(R.layout.adapter_company_bill);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyBillListBean item) {
        holder.setText(R.id.tv_bill_name, item.getPeriod());
        holder.setText(R.id.tv_payAmount, Constants.priceFormat(billType == 0 ? item.getBillAmount() : item.getPayAmount()));
        // The due-distance label is shown only when the paid amount is non-zero, but its text is
        // still computed and set on every bind.
        holder.setVisible(R.id.tv_type, item.getPayAmount() != 0);
        holder.setText(R.id.tv_type, getDistanceOfToday(item));
        holder.setText(R.id.tv_should_time, "应付日期 " + getTimeString(item.getShouldRemindTime()));
        holder.setText(R.id.tv_cycle, "账单周期 " + getTimeString(item.getBillBeginTime()) + " 至 " + getTimeString(item.getBillEndTime()));
    }

    /**
     * Returns "" for null, empty or shorter-than-ten input, and otherwise the first ten
     * characters, so a 19-character timestamp is cut to its first ten characters.
     */
    private String getTimeString(String time) {
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            return "";
        }
        if (time.length() == 10) {
            return time;
        } else {
            return time.substring(0, 10);
        }
    }

    /**
     * Parses the remind time with format1 and gets a day count from TimeUtils; 0 gives the
     * due-today label, 3 gives "3天后到期", and any negative count gives the overdue label.
     */
    private String getDistanceOfToday(CompanyBillListBean item) {
        try {
            TimeDatePickerUtils timeDatePickerUtils = new TimeDatePickerUtils();
            Date date = (Date) timeDatePickerUtils.format1.parseObject(item.getShouldRemindTime());
            int day = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(), date);
            String distance = "";
            if (day == 0) {
                distance = "今日到期";
            } else if (day > 0) {
                distance = day + "天后到期";
            } else {
                distance = "逾期";
            }
            return distance;
        } catch (Exception e) {
            Log.i("", e.getMessage());
            return "";
        }
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }
}
