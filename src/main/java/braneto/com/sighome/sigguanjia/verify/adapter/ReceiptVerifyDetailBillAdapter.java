/*
 * Lists the bills attached to an invoice request as rows of the item_receipt_detail_bill layout,
 * using BaseQuickAdapter. The adapter starts with no data; items are supplied later through the
 * library's data methods. For each bill, convert maps the numeric bill type and status to Chinese
 * labels, prefixes the amount with ¥, and prints the billing period.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.BillBean;

/**
 * 文件描述：申请开票详情适配器
 */
public class ReceiptVerifyDetailBillAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public ReceiptVerifyDetailBillAdapter() {
        super(R.layout.item_receipt_detail_bill, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        // The divider line is hidden only on the row at layout position 0, so separators appear
        // between bills but not above the first.
        helper.setVisible(R.id.v_line, helper.getLayoutPosition() != 0);
        // A null bill amount shows as empty text instead of ¥0.
        String amount = item.getBillAmount() != null ? "¥" + Constants.priceFormat(item.getBillAmount().doubleValue()) : "";
        String typeText = "";
        // Bill types 0 to 8 each have their own label; any other code shows 未知账单.
        switch (item.getBillType()) {
            case 0:
                typeText = "预定账单";
                break;
            case 1:
                typeText = "系统账单";
                break;
            case 2:
                typeText = "水电账单";
                break;
            case 3:
                typeText = "自定义账单";
                break;
            case 4:
                typeText = "结租账单";
                break;
            case 5:
                typeText = "退房账单";
                break;
            case 6:
                typeText = "充值账单";
                break;
            case 7:
                typeText = "记账";
                break;
            case 8:
                typeText = "暖气账单";
                break;
            default:
                typeText = "未知账单";
                break;

        }
        String statusText = "";
        // Status 0 is a future bill, 1 is awaiting payment and 2 is complete; anything else shows
        // 未知类型.
        switch (item.getBillStatus()) {
            case 0:
                statusText = "未来账单";
                break;
            case 1:
                statusText = "待支付";
                break;
            case 2:
                statusText = "已完成";
                break;
            default:
                statusText = "未知类型";
                break;
        }
        helper.setText(R.id.tv_receipt_title, typeText);
        helper.setText(R.id.tv_receipt_number, amount);
        // The begin and end times are both formatted as full dates and joined into one period
        // line.
        helper.setText(R.id.tv_receipt_period, String.format("账单周期：%s至%s", TimeUtils.timeFormat(item.getBillBeginTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(item.getBillEndTime(), "yyyy-MM-dd")));
        helper.setText(R.id.tv_receipt_status, statusText);
    }
}
