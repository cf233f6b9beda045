/*
 * Shows each string in the list as the text of one row, and adds no click handling of its own.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;

public class AddBillPayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddBillPayAdapter() {
        super(R.layout.adapter_add_bill_pay);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_bill_pay, s);

    }
}
