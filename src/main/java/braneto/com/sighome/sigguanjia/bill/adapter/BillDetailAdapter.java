/*
 * Renders one fee line of a bill detail into item_company_room_bill_detail, showing the fee name
 * and the amount split into an integer view and a decimal view.
 */
package braneto.com.sighome.sigguanjia.bill.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class BillDetailAdapter extends BaseQuickAdapter<BillDetailBean.ItemsBean, BaseViewHolder> {

    public BillDetailAdapter() {
        super(R.layout.item_company_room_bill_detail);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillDetailBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getFeeName());
        // Negative fees get color 0xffFF3000 and a visible reduction icon; zero and positive fees
        // get 0xff151515 and no icon. Both branches set every view, so a recycled row keeps
        // nothing from its previous item.
        if (item.getFeeAmount()< 0) {
            helper.setTextColor(R.id.tv_number, 0xffFF3000);
            helper.setTextColor(R.id.tv_char, 0xffFF3000);
            helper.setTextColor(R.id.tv_point, 0xffFF3000);
            helper.getView(R.id.iv_reduction).setVisibility(View.VISIBLE);
        } else {
            helper.setTextColor(R.id.tv_number, 0xff151515);
            helper.setTextColor(R.id.tv_char, 0xff151515);
            helper.setTextColor(R.id.tv_point, 0xff151515);
            helper.getView(R.id.iv_reduction).setVisibility(View.GONE);
        }
        // The amount is split at the first dot, so "12.50" becomes "12" and ".50". This relies on
        // priceFormat returning a string that contains a dot.
        String amount = Constants.priceFormat(item.getFeeAmount());
        helper.setText(R.id.tv_number, amount.substring(0, amount.indexOf(".")));
        helper.setText(R.id.tv_point, amount.substring(amount.indexOf(".")));
    }
}
