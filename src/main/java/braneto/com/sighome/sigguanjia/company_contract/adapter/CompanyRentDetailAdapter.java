/*
 * Binds the fee rows of a company contract room. Each amount is formatted with
 * Constants.priceFormat and followed by a unit: "元/月" for five listed feeType and parentType
 * pairs, and "元" for everything else.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractRoomDetailInfo;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class CompanyRentDetailAdapter extends BaseQuickAdapter<CompanyContractRoomDetailInfo.FeesBean, BaseViewHolder> {

    public CompanyRentDetailAdapter() {
        super(R.layout.item_company_contract_rent_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyContractRoomDetailInfo.FeesBean item) {
        holder.setText(R.id.tv_fee_name, item.getFeeName());
        // monthly fees get a per-month suffix
        if ((item.getFeeType() == 1 && item.getParentType() == 4)
                || (item.getFeeType() == 6 && item.getParentType() == 2) || (item.getFeeType() == 7 && item.getParentType() == 2)
                || (item.getFeeType() == 2 && item.getParentType() == 2) || (item.getFeeType() == 8 && item.getParentType() == 3)) {
            holder.setText(R.id.tv_fee_price, Constants.priceFormat(item.getFeeAmount()) + "元/月");
        } else {
            // Only the exact pairs above get the monthly unit. For example, feeType 1 with
            // parentType 2 falls here and shows plain "元".
            holder.setText(R.id.tv_fee_price, Constants.priceFormat(item.getFeeAmount()) + "元");
        }
    }
}
