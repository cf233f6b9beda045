/*
 * Shows each renter as a row with a type label and a "name | phone" line, and shortens long names
 * to keep the line compact.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class ContractDetailRenInfoAdapter extends BaseQuickAdapter<RenterAddDTO, BaseViewHolder> {
    public ContractDetailRenInfoAdapter() {
        super(R.layout.adapter_contract_rent);
    }

    @Override
    protected void convert(BaseViewHolder helper, RenterAddDTO item) {
        helper.setText(R.id.tv_type,getRebterType(item.getRenterType()));
        StringBuilder name_phone = new StringBuilder();
        // A name longer than 7 characters keeps its first 7 and gains "...", so a 10-character
        // name shows as 7 characters plus "...". An empty name passes through unchanged. A null
        // name is appended as the text "null" by StringBuilder.
        name_phone.append(TextUtils.isEmpty(item.getRenterName()) || item.getRenterName().length() <= 7
                ? item.getRenterName() : (item.getRenterName().substring(0, 7) + "..."));
        name_phone.append(" | ").append(item.getRenterPhone());
        helper.setText(R.id.tv_name_and_phone, name_phone);
    }

    /**
     * A type of 0 maps to "预定租客", and 1 maps to "签约租客". Every other value, including negatives,
     * maps to "随从租客".
     */
    public String getRebterType(int renterType){
        if (renterType==0){
            return "预定租客";
        }else if (renterType==1){
            return "签约租客";
        }else{
            return "随从租客";
        }
    }
}
