/*
 * Shows building names in a vertical list, highlighting one chosen position. The rows directly
 * above and below it get rounded grey corners, so the selection looks joined to its neighbours.
 * Selection is held as a position in the adapter rather than on the beans.
 */
package braneto.com.sighome.sigguanjia.appoint.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

/**
 * 楼栋列表适配器
 */
public class AppointBuildAdapter extends BaseQuickAdapter<VacancyBean, BaseViewHolder> {

    /**
     * The starting value of -99 keeps its neighbours, -100 and -98, negative too, so no real row
     * is styled. A value of -1 would give row 0 the "below selection" background.
     */
    int selectPosition=-99;

    public AppointBuildAdapter() {
        super(R.layout.item_pop_grid_left, null);
    }

    /**
     * Every row is rebound, not just the new one, because the old selection and both old and new
     * neighbours all change style.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VacancyBean item) {
        helper.setText(R.id.tv_left, item.getBuildName());
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundColor(R.id.tv_left, Color.WHITE);
            helper.setTextColor(R.id.tv_left, 0xff5B84FF);
        } else if (helper.getLayoutPosition() == (selectPosition - 1)) {
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_down_right);
            helper.setTextColor(R.id.tv_left, 0xff333333);
        } else if (helper.getLayoutPosition() == (selectPosition + 1)) {
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_top_right);
            helper.setTextColor(R.id.tv_left, 0xff333333);
        } else {
            helper.setBackgroundColor(R.id.tv_left, 0xffF5F5F5);
            helper.setTextColor(R.id.tv_left, 0xff333333);
        }

    }
}
