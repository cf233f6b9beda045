/*
 * Shows each Customer.DicsBean as one row of item_bottom_select, putting its getDicValue text into
 * tv_select. BottomSelectDialog uses it for its list.
 */
package braneto.com.sighome.sigguanjia.test;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer;

public class BottomSelectAdapter extends BaseQuickAdapter<Customer.DicsBean, BaseViewHolder> {
    public BottomSelectAdapter() {
        super(R.layout.item_bottom_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer.DicsBean item) {
        helper.setText(R.id.tv_select, item.getDicValue());
    }
}
