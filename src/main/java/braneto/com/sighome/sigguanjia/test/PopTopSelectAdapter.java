/*
 * Binds check items into a list of names, colouring each name blue when the item reports
 * isCheckable and black otherwise.
 */
package braneto.com.sighome.sigguanjia.test;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;

public class PopTopSelectAdapter extends BaseQuickAdapter<CheckItemBean, BaseViewHolder> {

    public PopTopSelectAdapter() {
        super(R.layout.item_pop_top_select, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CheckItemBean item) {

        baseViewHolder.setText(R.id.tv_select, item.getName());

        // Both branches set the colour so a recycled holder never keeps the previous item's
        // colour.
        if (item.isCheckable()) {
            baseViewHolder.setTextColorRes(R.id.tv_select, R.color.color_5B84FF);
        } else {
            baseViewHolder.setTextColorRes(R.id.tv_select, R.color.black);
        }
    }
}
