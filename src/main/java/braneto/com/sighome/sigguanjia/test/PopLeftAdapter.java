/*
 * Binds building names into a single-selection column in which the selected row and its two
 * neighbours each get a distinct background. setSelectPosition stores the row and redraws every
 * row, and convert styles each row by comparing its layout position with that value.
 */
package braneto.com.sighome.sigguanjia.test;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;

public class PopLeftAdapter extends BaseQuickAdapter<BiudingBean, BaseViewHolder> {
    public PopLeftAdapter() {
        super(R.layout.item_pop_grid_left, null);
    }

    /**
     * -99 matches no row, nor its neighbours -100 and -98, since layout positions are never
     * negative.
     */
    int selectPosition = -99;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is needed because the old selection and its neighbours must also change
        // style.
        notifyDataSetChanged();

    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BiudingBean bean) {

        baseViewHolder.setText(R.id.tv_left, bean.getBuildName());

        // Example: with selectPosition 3, row 3 is white with blue text, row 2 gets the
        // bottom-right rounded gray background, row 4 the top-right one, and other rows flat gray.
        // Every branch sets both background and text colour because holders are recycled.
        if (baseViewHolder.getLayoutPosition() == selectPosition) {
            baseViewHolder.setBackgroundColor(R.id.tv_left, 0xFFFFFFFF);
            baseViewHolder.setTextColor(R.id.tv_left, Color.parseColor("#5B84FF"));
        } else if (baseViewHolder.getLayoutPosition() == selectPosition - 1) {
            baseViewHolder.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_down_right);
            baseViewHolder.setTextColor(R.id.tv_left, 0xFF333333);
        } else if (baseViewHolder.getLayoutPosition() == selectPosition + 1) {
            baseViewHolder.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_top_right);
            baseViewHolder.setTextColor(R.id.tv_left, 0xFF333333);
        } else {
            baseViewHolder.setBackgroundColor(R.id.tv_left, Color.parseColor("#F5F5F5"));
            baseViewHolder.setTextColor(R.id.tv_left, 0xFF333333);

        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
