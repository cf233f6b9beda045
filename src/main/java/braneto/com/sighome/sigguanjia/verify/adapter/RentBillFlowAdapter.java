/*
 * Binds payment flow records of a refund into a BaseQuickAdapter list, showing each flow's amount,
 * pay time and remark in adapter_rent_bill_flow rows.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.verify.bean.RefundContentBean;

public class RentBillFlowAdapter extends BaseQuickAdapter<RefundContentBean.BillFlowList, BaseViewHolder> {

    public RentBillFlowAdapter() {
        super(R.layout.adapter_rent_bill_flow);
    }

    @Override
    protected void convert(BaseViewHolder holder, RefundContentBean.BillFlowList billFlowList) {
        TextView tvAmount = holder.getView(R.id.tv_refund_amount);
        // The amount is not set through holder.setText; setTextViewPlusMinusColor receives the
        // view, the adapter's context, the formatted amount and 1.0d.
        InputMoney.setTextViewPlusMinusColor(getContext(),
                tvAmount, Constants.priceFormat(billFlowList.getFlowAmount()), 1.0d);
        // A new TimeDatePickerUtils is created on every bind just to reach its format2 formatter
        // for the pay time.
        holder.setText(R.id.tv_time, "支付时间：" + new TimeDatePickerUtils().format2.format(billFlowList.getPayTime()));
        // The remark is appended directly after its caption, with no empty check.
        holder.setText(R.id.tv_remark, "备注说明：" + billFlowList.getRemark());
    }
}
