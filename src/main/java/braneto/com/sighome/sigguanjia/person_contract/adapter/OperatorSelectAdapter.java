/*
 * Binds each OperatorBean into the item_bottom_select row layout and shows only the operator's
 * real name in tv_select; no click handling is set here.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;

public class OperatorSelectAdapter extends BaseQuickAdapter<OperatorBean, BaseViewHolder> {

    public OperatorSelectAdapter() {
        // Passing null starts the adapter with no data, so rows appear only once a list is
        // supplied.
        super(R.layout.item_bottom_select, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorBean item) {
        helper.setText(R.id.tv_select, item.getRealname());
    }
}
