/*
 * Binds each coupon to the adapter_bill_discount layout, showing its name, whether it can be
 * stacked with others, and a check icon for its chosen state.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.BillCouponBean;

public class BillDiscountDialogAdapter extends BaseQuickAdapter<BillCouponBean, BaseViewHolder> {
    public BillDiscountDialogAdapter() {
        super(R.layout.adapter_bill_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillCouponBean item) {
        helper.setText(R.id.tv_name,item.getCouponName());
        // A multiple value of 0 shows "不可叠加" (not stackable); any other value shows "可叠加"
        // (stackable).
        helper.setText(R.id.tv_status,item.getMultiple()==0?"不可叠加":"可叠加");
        // The icon only mirrors isChose. Toggling the flag needs a rebind of the row before it
        // shows.
        helper.setImageResource(R.id.tv_chose,item.isChose()?R.drawable.common_checked:R.drawable.common_uncheck);
    }
}
