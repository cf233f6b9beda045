/*
 * Lists the renters added to a contract, each with a type label and a name-and-phone line. Taps on
 * that line or on the delete control are routed to the adapter's item-child-click callback, along
 * with the row's position.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class RenterInfoAdapter extends BaseQuickAdapter<RenterAddDTO, BaseViewHolder> {

    public RenterInfoAdapter() {
        super(R.layout.adapter_contract_rent_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, RenterAddDTO item) {
        helper.setText(R.id.tv_type, getRebterType(item.getRenterType()));
        // Names longer than 7 characters are cut to 6 plus "...", so an 8-character name shows 6
        // characters and the ellipsis.
        helper.setText(R.id.tv_name_and_phone, ((item.getRenterName().length() <= 7 ? item.getRenterName() : item.getRenterName().substring(0, 6) + "...") + " | " + item.getRenterPhone()));
        View tv_name_and_phone = helper.getView(R.id.tv_name_and_phone);
        View tv_delete = helper.getView(R.id.tv_delete);
        // The layout position is captured at bind time, and both views report that same index
        // through ClickDelete.
        tv_name_and_phone.setOnClickListener(new ClickDelete(tv_name_and_phone, helper.getLayoutPosition()));
        tv_delete.setOnClickListener(new ClickDelete(tv_delete, helper.getLayoutPosition()));
    }

    /**
     * 0 and 1 each get their own label; any other value, negatives included, gets the
     * companion-renter label.
     */
    public String getRebterType(int renterType) {
        String str;
        if (renterType == 0) {
            str = "预定租客";
        } else if (renterType == 1) {
            str = "签约租客";
        } else {
            str = "随从租客";
        }
        return str;
    }

    class ClickDelete implements View.OnClickListener {
        private View view;
        private int index;

        public ClickDelete(View view, int index) {
            this.view = view;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            setOnItemChildClick(view, index);
        }
    }
}
