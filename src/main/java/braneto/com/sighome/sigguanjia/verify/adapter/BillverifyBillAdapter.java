/*
 * Renders fee line items into the same item_company_room_bill_detail layout as BillAdapter, but
 * uses fixed #333333 text colours. The formatted amount is split at its decimal point into an
 * integer part and a fractional part, which go into separate views.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;

public class BillverifyBillAdapter extends BaseQuickAdapter<BillItem, BaseViewHolder> {


    public BillverifyBillAdapter() {
        super(R.layout.item_company_room_bill_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItem item) {
        helper.getView(R.id.iv_reduction).setVisibility(View.GONE);
        helper.setText(R.id.tv_name, item.getFeeName());
        helper.setTextColor(R.id.tv_number, Color.parseColor("#333333"));
        helper.setTextColor(R.id.tv_char, Color.parseColor("#333333"));
        helper.setTextColor(R.id.tv_point, Color.parseColor("#333333"));
        String money=Constants.priceFormat(item.getFeeAmount());
        // The output of priceFormat must contain a '.'. For "12.50", tv_number gets "12" and
        // tv_point gets ".50". With no dot, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_number, money.substring(0, money.indexOf('.')));
        helper.setText(R.id.tv_point,money.substring(money.indexOf('.')));
    }
}
