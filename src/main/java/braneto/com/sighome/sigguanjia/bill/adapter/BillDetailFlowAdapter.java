/*
 * Renders each payment-flow record of a bill detail into the shared detail-line layout. A row is
 * labeled either with a fixed cumulative label or with its pay way and fee name, and its amount
 * string is split at the dot. A nonzero balanceProfit greys all four texts, strikes them through
 * and adds a fixed suffix to the decimal part. A zero balanceProfit restores the normal color and
 * removes the strike.
 */
package braneto.com.sighome.sigguanjia.bill.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.DeleteLineTextView;

public class BillDetailFlowAdapter extends BaseQuickAdapter<BillDetailBean.BillFlowBean, BaseViewHolder> {

    public BillDetailFlowAdapter() {
        super(R.layout.item_company_room_bill_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillDetailBean.BillFlowBean item) {
        // A pay type of -1 takes a fixed label instead of the pay-way and fee-name pair.
        if (item.getPayType() == -1) {
            helper.setText(R.id.tv_name, "累计收款");
        } else {
            helper.setText(R.id.tv_name, getPayWay(item.getPayWay()) + "-" + getFeeName(item.getPayType()));
        }
        // A zero balanceProfit gives 0xff151515 and any other value gives 0xffa5a5a5, the same on
        // all four texts.
        helper.setTextColor(R.id.tv_name, item.getBalanceProfit() == 0 ? 0xff151515 : 0xffa5a5a5);
        helper.setTextColor(R.id.tv_number, item.getBalanceProfit() == 0 ? 0xff151515 : 0xffa5a5a5);
        helper.setTextColor(R.id.tv_char, item.getBalanceProfit() == 0 ? 0xff151515 : 0xffa5a5a5);
        helper.setTextColor(R.id.tv_point, item.getBalanceProfit() == 0 ? 0xff151515 : 0xffa5a5a5);
        // The reduction icon is always hidden for flow rows, although the same layout shows it in
        // coupon rows and negative fee rows.
        helper.getView(R.id.iv_reduction).setVisibility(View.GONE);
        // The flow amount splits at "."; e.g. "88.00" gives "88" and ".00", and "300" gives "300"
        // and an empty decimal part.
        int dot = item.getFlowAmount().indexOf(".") < 0 ? item.getFlowAmount().length() : item.getFlowAmount().indexOf(".");
        helper.setText(R.id.tv_number, item.getFlowAmount().substring(0, dot));
        // With a nonzero balanceProfit the suffix follows the decimal part, so "88.00" shows "88"
        // and ".00(已冲红)".
        helper.setText(R.id.tv_point, item.getFlowAmount().substring(dot) + (item.getBalanceProfit() == 0 ? "" : "(已冲红)"));
        ((DeleteLineTextView) helper.getView(R.id.tv_name)).setDeleteLine(item.getBalanceProfit() != 0);
        ((DeleteLineTextView) helper.getView(R.id.tv_char)).setDeleteLine(item.getBalanceProfit() != 0);
        ((DeleteLineTextView) helper.getView(R.id.tv_number)).setDeleteLine(item.getBalanceProfit() != 0);
        ((DeleteLineTextView) helper.getView(R.id.tv_point)).setDeleteLine(item.getBalanceProfit() != 0);

    }

    /**
     * Returns the Constants.FeeName description of the first code equal to payType, or the
     * fallback label for any other code.
     */
    public String getFeeName(int payType) {
        if (payType == Constants.FeeName.TRANSFER.getCode()) {
            return Constants.FeeName.TRANSFER.getDesc();
        } else if (payType == Constants.FeeName.CARD.getCode()) {
            return Constants.FeeName.CARD.getDesc();
        } else if (payType == Constants.FeeName.ALIPAY.getCode()) {
            return Constants.FeeName.ALIPAY.getDesc();
        } else if (payType == Constants.FeeName.WECHAT.getCode()) {
            return Constants.FeeName.WECHAT.getDesc();
        } else if (payType == Constants.FeeName.DRAGONPAY.getCode()) {
            return Constants.FeeName.DRAGONPAY.getDesc();
        } else if (payType == Constants.FeeName.CTOCTRANS.getCode()) {
            return Constants.FeeName.CTOCTRANS.getDesc();
        } else {
            return "其他";
        }
    }

    /**
     * Uses the same mapping as BillAdapter.getPayWay: the first matching Constants.PayWay code
     * wins, and anything else gets the fallback label.
     */
    public String getPayWay(int payWay) {
        if (payWay == Constants.PayWay.POS.getCode()) {
            return "POS";
        } else if (payWay == Constants.PayWay.BARCODE.getCode()) {
            return "条码";
        } else if (payWay == Constants.PayWay.QRCODE.getCode()) {
            return "二维码";
        } else if (payWay == Constants.PayWay.APP.getCode()) {
            return "APP";
        } else if (payWay == Constants.PayWay.PUBLIC.getCode()) {
            return "公众号";
        } else if (payWay == Constants.PayWay.SMALLPRPGRAM.getCode()) {
            return "小程序";
        } else if (payWay == Constants.PayWay.PARAMETER.getCode()) {
            return "台账";
        } else {
            return "其他";
        }
    }

}
