/*
 * Binds each ApartmentLayoutBean into one text row of R.layout.adapter_text, showing its name and
 * choosing the text colour from its type.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.ApartmentLayoutBean;

/**
 * @Description:房源布局
 */
public class RoomLayoutAdapter extends BaseQuickAdapter<ApartmentLayoutBean, BaseViewHolder> {
    public RoomLayoutAdapter() {
        super(R.layout.adapter_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApartmentLayoutBean item) {
        helper.setText(R.id.tv, item.getName());
        // Type 1 gets one colour and every other type the second; both branches set a colour
        // because rows are recycled and would otherwise keep an earlier item's colour.
        if (item.getType() == 1) {
            helper.setTextColor(R.id.tv, 0xff306DFE);
        } else {
            helper.setTextColor(R.id.tv, 0xff666666);
        }
    }
}
