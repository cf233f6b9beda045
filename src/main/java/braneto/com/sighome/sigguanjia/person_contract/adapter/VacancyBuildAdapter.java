/*
 * Builds the left-hand building column of a vacancy picker. The selected row is white with blue
 * text, and the rows directly above and below it get gray backgrounds with one rounded corner
 * each. All other rows are flat gray.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

public class VacancyBuildAdapter extends BaseQuickAdapter<VacancyBean, BaseViewHolder> {

    /**
     * -99 keeps the selected-row check and both neighbour checks (-100 and -98) away from every
     * real position until a selection is made.
     */
    int selectPosition = -99;

    public VacancyBuildAdapter() {
        super(R.layout.item_pop_grid_left, null);
    }

    /**
     * Redraws every row, because the neighbours' styling changes along with the selection.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VacancyBean item) {
        helper.setText(R.id.tv_left, item.getBuildName());
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundColor(R.id.tv_left, 0xFFFFFFFF);
            helper.setTextColor(R.id.tv_left, 0xFF5B84FF);
        } else if (helper.getLayoutPosition() == selectPosition - 1) {
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_down_right);
            helper.setTextColor(R.id.tv_left, 0xFF333333);
        } else if (helper.getLayoutPosition() == selectPosition + 1) {
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_top_right);
            helper.setTextColor(R.id.tv_left, 0xFF333333);
        } else {
            helper.setBackgroundColor(R.id.tv_left, 0xFFF5F5F5);
            helper.setTextColor(R.id.tv_left, 0xFF333333);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
