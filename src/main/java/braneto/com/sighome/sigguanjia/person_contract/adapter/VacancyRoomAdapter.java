/*
 * Builds the right-hand room grid of the vacancy picker, which shows apartment names. The row at
 * selectPosition gets a blue outlined background and blue text, and every other row gets white
 * with gray text.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

public class VacancyRoomAdapter extends BaseQuickAdapter<VacancyBean.FloorsBean.ApartmentsBean, BaseViewHolder> {

    /**
     * -99 matches no layout position, so nothing is marked until setSelectPosition is called; that
     * call redraws every row.
     */
    int selectPosition = -99;

    public VacancyRoomAdapter() {
        super(R.layout.item_pop_grid_right, null);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VacancyBean.FloorsBean.ApartmentsBean item) {
        helper.setText(R.id.tv_right, item.getApartName());
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundResource(R.id.tv_right, R.drawable.bg_round_light_blue_blue_stoke_5);
            helper.setTextColor(R.id.tv_right, Color.parseColor("#306DFE"));
        } else {
            helper.setBackgroundColor(R.id.tv_right, 0xFFFFFFFF);
            helper.setTextColor(R.id.tv_right, Color.parseColor("#666666"));
        }
    }

    /**
     * Returns the stored value, which is -99 if no room has been chosen.
     */
    public int getSelectPosition() {
        return selectPosition;
    }
}
