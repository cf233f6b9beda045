/*
 * Lists room names and marks one chosen position with a bordered light-blue background and blue
 * text; every other row gets a white background and grey text. Selection is a position stored in
 * the adapter.
 */
package braneto.com.sighome.sigguanjia.appoint.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

/**
 * 房间列表适配器
 */
public class AppointRoomAdapter extends BaseQuickAdapter<VacancyBean.FloorsBean.ApartmentsBean, BaseViewHolder> {

    /**
     * Negative, so no row is highlighted until a real position is set.
     */
    int selectPosition = -99;

    public AppointRoomAdapter() {
        super(R.layout.item_pop_grid_right, null);
    }

    /**
     * Refreshes all rows so the previously selected one drops its highlight.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VacancyBean.FloorsBean.ApartmentsBean item) {
        helper.setText(R.id.tv_right, item.getApartName());
        // Selection follows layout position, so the selection has to be reset if the data changes
        // order or length.
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundResource(R.id.tv_right,R.drawable.bg_round_light_blue_blue_stoke_5);
            helper.setTextColor(R.id.tv_right, Color.parseColor("#306DFE"));
        } else {
            helper.setBackgroundColor(R.id.tv_right,Color.WHITE);
            helper.setTextColor(R.id.tv_right, Color.parseColor("#666666"));
        }

    }
}
