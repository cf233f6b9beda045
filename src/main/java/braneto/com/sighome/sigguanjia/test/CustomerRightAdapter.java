/*
 * Shows Customer.DicsBean values as grid cells and highlights at most one selected cell.
 * selectPosition holds the selected layout position, and -1 means nothing is selected. Setting it
 * redraws every cell, so the old highlight is cleared and the new one is drawn.
 */
package braneto.com.sighome.sigguanjia.test;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer;

public class CustomerRightAdapter extends BaseQuickAdapter<Customer.DicsBean, BaseViewHolder> {
    private int selectPosition = -1;
    public CustomerRightAdapter() {
        super(R.layout.item_pop_grid_right);

    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // A full refresh repaints both the previous and the new selection without tracking the old
        // position.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer.DicsBean item) {
        helper.setText(R.id.tv_right, item.getDicValue());
        // The selected cell is matched by layout position, so the selection follows the position
        // and not the item if the list changes.
        if (helper.getLayoutPosition() == selectPosition) {// 如果为选中项
            helper.setBackgroundResource(R.id.tv_right, R.drawable.bg_round_light_blue_blue_stoke_5);
            helper.setTextColor(R.id.tv_right,  Color.parseColor("#306DFE"));
        } else {
            helper.setBackgroundResource(R.id.tv_right,R.drawable.bg_round_gray_5);
            helper.setTextColor(R.id.tv_right,  Color.parseColor("#666666"));
        }
    }

    /**
     * Returns -1 until a position has been set.
     */
    public int getSelectPosition() {
        return selectPosition;
    }
}
