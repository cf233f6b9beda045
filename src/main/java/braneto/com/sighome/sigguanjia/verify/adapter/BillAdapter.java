/*
 * Renders fee line items (BillItem) into the item_company_room_bill_detail layout through
 * BaseQuickAdapter, which inflates the layout and calls convert for each item. The reduction icon
 * is hidden, and the fee name and price-formatted amount are filled in.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;

public class BillAdapter extends BaseQuickAdapter<BillItem, BaseViewHolder> {


    public BillAdapter() {
        super(R.layout.item_company_room_bill_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItem item) {
        helper.setVisible(R.id.iv_reduction, false);
        helper.setText(R.id.tv_name, item.getFeeName());
        helper.setText(R.id.tv_number, String.format("%s", Constants.priceFormat(Double.valueOf(item.getFeeAmount()))));
    }
}
