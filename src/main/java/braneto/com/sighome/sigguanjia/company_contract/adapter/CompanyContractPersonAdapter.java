/*
 * Binds each room row of a company contract: building and apartment name, room and hall counts,
 * actual monthly rental, the occupant count, the orientation text, and a status label with its own
 * colour. All values come from the bound ListBean. The status is chosen by nested checks on one
 * integer code.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractPersonBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class CompanyContractPersonAdapter extends BaseQuickAdapter<CompanyContractPersonBean.ListBean, BaseViewHolder> {

    public CompanyContractPersonAdapter() {
        super(R.layout.item_company_contract_person, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyContractPersonBean.ListBean item) {
        // The building and apartment names are joined with a middle dot, for example "A·101".
        holder.setText(R.id.tv_name, item.getBuildName() + "·" + item.getApartName());
        holder.setText(R.id.tv_rooms, item.getRooms() + "室" + item.getHall() + "厅" + " | ");
        holder.setText(R.id.tv_actualRental, " | " + item.getActualRental() + "元/月");
        holder.setText(R.id.tv_live_in_num, "已住" + item.getNum() + "人");
        // Visibility is set after the text, so a zero count still gets its text but the view is
        // hidden.
        holder.setVisible(R.id.tv_live_in_num, item.getNum() != 0);
        TextView mTvToward = holder.getView(R.id.tv_toward);
        // The orientation field is parsed to an Integer before Constants.getToward maps it to
        // display text.
        mTvToward.setText(Constants.getToward(Integer.valueOf(item.getToward())));
        // Status codes 0, 2, 3, 4, 5 and 6 each set their own colour and label. Status 1 or any
        // other code clears the label, so a recycled view does not keep the previous row's status text.
        int status = item.getStatus();
        if (status != 0) {
            if (status != 2) {
                if (status != 3) {
                    if (status != 4) {
                        if (status != 5) {
                            if (status == 6) {
                                holder.setTextColor(R.id.tv_status, 0xFFC0C4CC);
                                holder.setText(R.id.tv_status, "已撤销");
                            } else {
                                // This branch sets no colour, so the view keeps the colour of the
                                // row it was last bound to, but that colour does not show because
                                // the text is empty.
                                holder.setText(R.id.tv_status, "");
                            }
                        } else {
                            holder.setTextColor(R.id.tv_status, 0xFFC0C4CC);
                            holder.setText(R.id.tv_status, " 结租");
                        }
                    } else {
                        holder.setTextColor(R.id.tv_status, 0xFFC0C4CC);
                        holder.setText(R.id.tv_status, "逾期");
                    }
                } else {
                    holder.setTextColor(R.id.tv_status, 0xFFFF8F1F);
                    holder.setText(R.id.tv_status, "已入住");
                }
            } else {
                holder.setTextColor(R.id.tv_status, 0xFF2AC682);
                holder.setText(R.id.tv_status, "空闲");
            }
        } else {
            holder.setTextColor(R.id.tv_status, 0xFFC0C4CC);
            holder.setText(R.id.tv_status, "编制中");
        }

    }
}
