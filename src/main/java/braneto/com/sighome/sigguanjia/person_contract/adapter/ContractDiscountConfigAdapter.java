/*
 * Binds each discount entry's key and value into the two text views of the
 * adapter_contruct_discount layout.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.DiscountItemBean;

public class ContractDiscountConfigAdapter extends BaseQuickAdapter<DiscountItemBean, BaseViewHolder> {
    public ContractDiscountConfigAdapter() {
        super(R.layout.adapter_contruct_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountItemBean item) {
        helper.setText(R.id.tv_key, item.getKey());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
