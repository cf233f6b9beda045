/*
 * Shows date options and highlights the one chosen through setChose. pos holds the chosen
 * position; its default of -1 matches no row, so nothing is highlighted at first.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;

public class AddBillTimeChoseAdapter extends BaseQuickAdapter<ContractSignTimeSelectBean, BaseViewHolder> {
    int pos = -1;


    public AddBillTimeChoseAdapter() {
        super(R.layout.adapter_add_bill_time_chose);
    }

    /**
     * Redraws every row, because both the old choice and the new one must change appearance.
     */
    public void setChose(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder holder, ContractSignTimeSelectBean bean) {
        // Compares pos with the holder's layout position at bind time.
        holder.setTextColor(R.id.tv_text, pos == holder.getLayoutPosition() ? 0xFF306DFE : 0xFF666666);
        holder.setBackgroundResource(R.id.tv_text, pos == holder.getLayoutPosition() ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);

        holder.setText(R.id.tv_text, bean.getDateValue());


    }
}
