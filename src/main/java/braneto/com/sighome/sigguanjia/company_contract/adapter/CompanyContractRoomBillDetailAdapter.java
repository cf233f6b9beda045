/*
 * Binds fee line items of a room bill. A negative amount is shown in a highlight colour with a
 * reduction icon and a leading minus sign. Zero and positive amounts use the standard colour and
 * hide the icon.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.NumberFormat;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.request.bean.contract.ContractIdFeeBillCustom;

public class CompanyContractRoomBillDetailAdapter extends BaseQuickAdapter<ContractIdFeeBillCustom.Item, BaseViewHolder> {

    /**
     * One formatter is shared by all rows. The constructor turns off grouping and sets at least
     * two decimals, so 1234.5 prints as "1234.50".
     */
    NumberFormat numberFormat = NumberFormat.getInstance();
    private Context mContext;

    public CompanyContractRoomBillDetailAdapter(Context context) {
        super(R.layout.item_company_room_bill_detail, null);
        this.mContext = context;
        //设置是否使用分组
        numberFormat.setGroupingUsed(false);
        //设置小数位数控制
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContractIdFeeBillCustom.Item item) {
        holder.setText(R.id.tv_name, item.getFeeName());
        // Zero counts as non-negative and takes the standard branch.
        if (item.getFeeAmount().doubleValue() < 0) {
            holder.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.color_FF3000));
            holder.setTextColor(R.id.tv_char, ContextCompat.getColor(mContext, R.color.color_FF3000));
            holder.getView(R.id.iv_reduction).setVisibility(View.VISIBLE);
            // The absolute value is formatted and the minus sign is added by hand, so -12.5 shows
            // as "-12.50".
            holder.setText(R.id.tv_number, "-" + numberFormat.format(Math.abs(item.getFeeAmount().doubleValue())));
        } else {
            // Both branches set the colours and icon visibility every time, so a recycled row
            // never keeps the styling of an earlier negative fee.
            holder.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, R.color.color_FF151515));
            holder.setTextColor(R.id.tv_char, ContextCompat.getColor(mContext, R.color.color_FF151515));
            holder.getView(R.id.iv_reduction).setVisibility(View.GONE);
            holder.setText(R.id.tv_number, "" + numberFormat.format(item.getFeeAmount().doubleValue()));
        }

    }

}
