/*
 * Fills each row of a company contract's bill list from a FeeBill: a type label, the amount, the
 * billing period, and then either due information or payment details depending on the bill status.
 * A status other than 2 shows the due date, an overdue mark, and, for status 1, a day countdown
 * computed in setStatusTipsText. Status 2 shows the pay type of the last bill flow and the actual
 * pay time. Every visibility is set on each bind, so a recycled row does not keep the state of the
 * bill it showed before.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;

/**
 * 企业签约账单列表适配器
 */
public class CompanyBillListAdapter extends BaseQuickAdapter<FeeBill, BaseViewHolder> {

    /**
     * While true, its initial value, the settlement view stays hidden on rows whose status is not
     * 2.
     */
    boolean isCompanyMode = true;

    public CompanyBillListAdapter() {
        super(R.layout.item_company_bill_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeBill item) {
        // Bill types 0 to 8 each map to a fixed label; any other value sets no text, so the view
        // keeps what it held.
        switch (item.getBillType()) {
            case 0:
                helper.setText(R.id.tv_type, "预定账单");
                break;
            case 1:
                helper.setText(R.id.tv_type, "系统账单");
                break;
            case 2:
                helper.setText(R.id.tv_type, "水电费账单");
                break;
            case 3:
                helper.setText(R.id.tv_type, "自定义账单");
                break;
            case 4:
                helper.setText(R.id.tv_type, "结租账单");
                break;
            case 5:
                helper.setText(R.id.tv_type, "退房账单");
                break;
            case 6:
                helper.setText(R.id.tv_type, "充值账单");
                break;
            case 7:
                helper.setText(R.id.tv_type, "记账");
                break;
            case 8:
                helper.setText(R.id.tv_type, "暖气账单");
                break;
        }
        helper.setText(R.id.tv_amount, String.valueOf(item.getBillAmount()));

        // Both ends are cut to their first 10 characters, so a date-time string shows only its
        // leading part.
        helper.setText(R.id.tv_bill_time, "账单周期: " + isDateStringSub(item.getBillBeginTime(), 10) + "至" + isDateStringSub(item.getBillEndTime(), 10));

        // Any status other than 2 shows the due date row; status 2 hides it with GONE so it takes
        // no space.
        if (item.getBillStatus() != 2) {
            helper.setVisible(R.id.ll_should_pay, true);
            helper.setText(R.id.tv_should_pay, "应付日期: " + isDateStringSub(item.getShouldPaytime(), 10));
        } else
            helper.findView(R.id.ll_should_pay).setVisibility(View.GONE);

        if (item.getBillStatus() != 2) {

            helper.setVisible(R.id.tv_settlement, !isCompanyMode);
            helper.setVisible(R.id.tv_pay_type, false);
            // The overdue pay state is shown only for an overdue bill; it is set on every bind, so
            // a recycled row does not keep the visibility of the bill it showed before.
            helper.setVisible(R.id.tv_pay_state, item.getOverdue() == 1);
            // Only status 1 shows the countdown hint, and only then is setStatusTipsText run to
            // fill it.
            helper.setVisible(R.id.tv_date_hint, item.getBillStatus() == 1);
            if (item.getBillStatus() == 1) {
                setStatusTipsText(helper, item);
            }
        } else {
            helper.setVisible(R.id.tv_date_hint, false);
            helper.setVisible(R.id.tv_settlement, false);
            helper.setVisible(R.id.tv_pay_state, false);
            helper.setVisible(R.id.tv_pay_type, true);

            // The label comes from the last entry of the bill flow list; an empty list gives 0,
            // which falls through to the default pay-time label, and the actual pay time is
            // appended.
            helper.setText(R.id.tv_pay_type, getPayTypeStr(item.getBillFlowList().isEmpty() ? 0 : item.getBillFlowList().get(item.getBillFlowList().size() - 1).getPayType()) + item.getActualPaytime());

        }
    }

    /**
     * Returns "" for null or empty input and otherwise at most the first length characters: with
     * length 10, a 19-character value gives its first 10, while a value of 10 or fewer comes back
     * unchanged.
     */
    public String isDateStringSub(String string, int length) {
        if (TextUtils.isEmpty(string)) return "";
        return string.length() > length ? string.substring(0, length) : string;
    }

    private void setStatusTipsText(BaseViewHolder helper, FeeBill item) {
        int tDay;
        // tDay is the day distance between today's date and the due date, parsed with the
        // year_month_day pattern; the branches below treat a negative value as past due.
        tDay = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(),
                TimeUtils.stringTimeParseDate(item.getShouldPaytime(), getContext().getString(R.string.year_month_day)));

        // For example, tDay = -3 shows "逾期3天", negated so the count is positive, and tDay = 5
        // shows "5天后到期".
        if (tDay < 0) {//计算逾期
            helper.setTextColor(R.id.tv_date_hint, Color.parseColor("#FF6010"));
            helper.setBackgroundResource(R.id.tv_date_hint, R.drawable.bg_ffece3_2);
            helper.setText(R.id.tv_date_hint, String.format("逾期%d天", -tDay));
        } else if (tDay > 0) {
            helper.setTextColor(R.id.tv_date_hint, Color.parseColor("#1677FF"));
            helper.setBackgroundResource(R.id.tv_date_hint, R.drawable.bg_e7f1ff_2);
            helper.setText(R.id.tv_date_hint, String.format("%d天后到期", tDay));
        } else {
            helper.setTextColor(R.id.tv_date_hint, Color.parseColor("#FF6010"));
            helper.setBackgroundResource(R.id.tv_date_hint, R.drawable.bg_ffece3_2);
            helper.setText(R.id.tv_date_hint, "今日到期");
        }
    }

    /**
     * Maps the pay type code to its label prefix; 0 and any unknown code give the plain pay-time
     * label.
     */
    private static String getPayTypeStr(int payType) {
        switch (payType) {
            case 1:
                return "转账支付：";
            case 2:
                return "刷卡支付：";
            case 3:
                return "支付宝扫码支付：";
            case 4:
                return "微信扫码支付：";
            case 5:
                return "龙支付：";
            case 6:
                return "公对公转账支付：";
            default:
                return "支付时间：";
        }
    }
}
