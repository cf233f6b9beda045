/*
 * Shows apartment layout names as chips. Type 1 gets blue text on a blue-tinted rounded
 * background, and every other type gets gray text on a gray rounded background.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.ApartmentLayoutBean;

public class ListBgItemAdapter extends BaseQuickAdapter<ApartmentLayoutBean, BaseViewHolder> {

    public ListBgItemAdapter() {
        super(R.layout.item_apartment_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApartmentLayoutBean item) {
        baseViewHolder.setText(R.id.tv_value, item.getName());
        // Both branches set the text color and the background, so a recycled chip never keeps the
        // previous item's style.
        if (item.getType() == 1) {
            baseViewHolder.setTextColor(R.id.tv_value, 0xFF306DFE);
            baseViewHolder.setBackgroundResource(R.id.tv_value, R.drawable.bg_round_status_blue_tran_4);
        } else {
            baseViewHolder.setTextColor(R.id.tv_value, 0xFF666666);
            baseViewHolder.setBackgroundResource(R.id.tv_value, R.drawable.bg_round_select_gray);
        }
    }
}
