/*
 * Binds floor names into a single-selection list, marking the row whose layout position equals
 * selectPosition with a blue outlined background and blue text. setSelectPosition stores the row
 * and refreshes all rows so the old selection loses its style.
 */
package braneto.com.sighome.sigguanjia.test;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.FloorBean;

public class PopRightAdapter extends BaseQuickAdapter<FloorBean, BaseViewHolder> {
    public PopRightAdapter() {
        super(R.layout.item_pop_grid_right, null);
    }

    /**
     * -99 is a sentinel that matches no layout position, so nothing starts selected.
     */
    int selectPosition = -99;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();

    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FloorBean bean) {

        baseViewHolder.setText(R.id.tv_right, bean.getFloorName());

        // Both branches set background and text colour, since a recycled holder may still carry
        // the selected style.
        if (baseViewHolder.getLayoutPosition() == selectPosition) {
            baseViewHolder.setBackgroundResource(R.id.tv_right, R.drawable.bg_round_light_blue_blue_stoke_5);
            baseViewHolder.setTextColor(R.id.tv_right, Color.parseColor("#306DFE"));
        } else {
            baseViewHolder.setBackgroundResource(R.id.tv_right, R.drawable.bg_round_gray_5);
            baseViewHolder.setTextColor(R.id.tv_right, Color.parseColor("#666666"));
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
