/*
 * Shows a preview card for each BillDetailBean when several bills are listed. Each card shows the
 * bill-type label and the period, and nests a BillDetailAdapter for fee lines and a
 * BillDetailCouponAdapter for coupon lines. The coupon, paid and payable totals are split into
 * integer and decimal parts by integerPart and fractionPart. The coupon and paid blocks appear
 * only for positive amounts, while the payable total is always shown.
 */
package braneto.com.sighome.sigguanjia.bill.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;

public class MultiBillPreviewAdapter extends BaseQuickAdapter<BillDetailBean, BaseViewHolder> {
    public MultiBillPreviewAdapter() {
        super(R.layout.adapter_multi_bill_preview);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BillDetailBean billDetailBean) {
        baseViewHolder.setText(R.id.tv_type,getBillType(billDetailBean.getBillType()));
        // Each date is cut to its first 10 characters, so a 19-character timestamp keeps only 10.
        // A null or empty date becomes an empty side of the range.
        String billPeriod = isDateStringSub(billDetailBean.getBillBeginTime(), 10) + "至" + isDateStringSub(billDetailBean.getBillEndTime(), 10);
        baseViewHolder.setText(R.id.tv_period, billPeriod);

        RecyclerView rvRenterDetail = baseViewHolder.findView(R.id.rv_rent_detail);
        RecyclerView rvCoupon = baseViewHolder.findView(R.id.rv_pay_discount);

        // Fresh inner adapters are made on every bind, so a recycled card never shows the lists of
        // the bill it showed before.
        BillDetailAdapter billDetailAdapter = new BillDetailAdapter();
        BillDetailCouponAdapter billDetailCouponAdapter = new BillDetailCouponAdapter();
        rvRenterDetail.setAdapter(billDetailAdapter);
        rvCoupon.setAdapter(billDetailCouponAdapter);

        // setNewInstance gives each inner adapter the bill's list as its data.
        billDetailAdapter.setNewInstance(billDetailBean.getItems());
        billDetailCouponAdapter.setNewInstance(billDetailBean.getCouponUseLogs());

        LinearLayoutCompat llLuoHei = baseViewHolder.findView(R.id.ll_coupon);
        // The coupon block appears only for a positive coupon amount. A BigDecimal string with
        // no fractional part, such as "5", shows with an empty decimal part.
        if (billDetailBean.getCouponAmount() != null && billDetailBean.getCouponAmount().compareTo(BigDecimal.ZERO) > 0) {
            llLuoHei.setVisibility(View.VISIBLE);
            String couponAmount = billDetailBean.getCouponAmount().toString();
            baseViewHolder.setText(R.id.tv_coupon_sum, integerPart(couponAmount));
            baseViewHolder.setText(R.id.tv_coupon_sum_sub, fractionPart(couponAmount));
        } else {
            llLuoHei.setVisibility(View.GONE);
        }
        LinearLayoutCompat llShiShou = baseViewHolder.findView(R.id.ll_paid);
        // The paid amount is a string parsed as a double, and a non-numeric value hides the
        // block. It is shown only when greater than zero.
        if (billDetailBean.getPaidAmount() != null && isPositiveNumber(billDetailBean.getPaidAmount())) {
            llShiShou.setVisibility(View.VISIBLE);
            String paidAmount = billDetailBean.getPaidAmount();
            baseViewHolder.setText(R.id.tv_paid_sum, integerPart(paidAmount));
            baseViewHolder.setText(R.id.tv_paid_sum_sub, fractionPart(paidAmount));
        } else {
            llShiShou.setVisibility(View.GONE);
        }
        // Pay amount must be non-null; a whole number shows with an empty decimal part.
        String payAmount = billDetailBean.getPayAmount().toString();
        baseViewHolder.setText(R.id.tv_sum, integerPart(payAmount));
        baseViewHolder.setText(R.id.tv_sum_sub, fractionPart(payAmount));
    }

    /**
     * Returns "" for null or empty input, the first subLength characters of a longer string, and
     * any string of subLength or fewer characters unchanged.
     */
    public String isDateStringSub(String dateString, int subLength) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        } else if (dateString.length() > subLength) {
            return dateString.substring(0, subLength);
        } else {
            return dateString;
        }
    }
    /**
     * Returns everything before the first dot, or the whole string when there is no dot: "12.5"
     * gives "12" and "7" gives "7".
     */
    private static String integerPart(String amount) {
        int dot = amount.indexOf(".");
        return dot < 0 ? amount : amount.substring(0, dot);
    }

    /**
     * Returns the dot and everything after it, or "" when there is no dot: "12.5" gives ".5" and
     * "7" gives "".
     */
    private static String fractionPart(String amount) {
        int dot = amount.indexOf(".");
        return dot < 0 ? "" : amount.substring(dot);
    }

    /**
     * Text that fails to parse counts as not positive, as do "0" and any negative value; "0.01"
     * counts as positive.
     */
    private static boolean isPositiveNumber(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Codes 0 to 8 have labels and any other code gets a fallback label. Unlike BillAdapter, 0 is
     * mapped explicitly and the fallback label is different.
     */
    private static String getBillType(int billType) {
        switch (billType) {
            case 0:
                return "预定账单";
            case 1:
                return "系统账单";
            case 2:
                return "水电费账单";
            case 3:
                return "自定义账单";
            case 4:
                return "结租账单";
            case 5:
                return "退房账单";
            case 6:
                return "充值账单";
            case 7:
                return "记账";
            case 8:
                return "暖气账单";
            default:
                return "未知账单";
        }
    }
}
