/*
 * Binds the fee items of a rent bill into a BaseQuickAdapter list using item_rent_bill_detail, one
 * row per BillItem with fee name, formatted amount, fee period and description.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;

public class RentBillAdapter extends BaseQuickAdapter<BillItem, BaseViewHolder> {

    public RentBillAdapter() {
        super(R.layout.item_rent_bill_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillItem item) {
        holder.setText(R.id.tv_name, String.format("%s", item.getFeeName()));
        holder.setText(R.id.tv_number, String.format("%s", Constants.priceFormat(item.getFeeAmount())));
        // Both ends of the fee period use the fixed yyyy-MM-dd pattern rather than a string
        // resource.
        holder.setText(R.id.tv_time, String.format("%s至%s",
                TimeUtils.timeFormat(item.getFeeBeginTime(), "yyyy-MM-dd"),
                TimeUtils.timeFormat(item.getFeeEndTime(), "yyyy-MM-dd")));
        // A null or empty description shows as blank; any other is trimmed of surrounding
        // whitespace.
        holder.setText(R.id.tv_description, TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription().trim());
    }
}
