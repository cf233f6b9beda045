/*
 * Renders each coupon used on a bill as a reduction line in the same layout as the fee lines,
 * showing the coupon's name and value.
 */
package braneto.com.sighome.sigguanjia.bill.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;

public class BillDetailCouponAdapter extends BaseQuickAdapter<BillDetailBean.CouponUseBean, BaseViewHolder> {

    public BillDetailCouponAdapter() {
        super(R.layout.item_company_room_bill_detail);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BillDetailBean.CouponUseBean item) {
        helper.setText(R.id.tv_name, item.getCouponName());
        // Coupon rows always use the reduction color and show the reduction icon.
        helper.setTextColor(R.id.tv_number, 0xffFF3000);
        helper.setTextColor(R.id.tv_char, 0xffFF3000);
        helper.setTextColor(R.id.tv_point, 0xffFF3000);
        helper.getView(R.id.iv_reduction).setVisibility(View.VISIBLE);
        // The value string must contain a dot; "10.00" splits into "10" and ".00".
        helper.setText(R.id.tv_number, item.getCouponValue().substring(0, item.getCouponValue().indexOf(".")));
        helper.setText(R.id.tv_point, item.getCouponValue().substring(item.getCouponValue().indexOf(".")));
    }


}
