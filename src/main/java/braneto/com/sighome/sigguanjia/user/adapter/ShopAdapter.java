/*
 * Shows a list of ShopBean items with the item_shop row layout, one row per item.
 */
package braneto.com.sighome.sigguanjia.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    public ShopAdapter() {
        super(R.layout.item_shop, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        // Only the village name is bound; any other ShopBean data stays off the row.
        helper.setText(R.id.store_name, item.getVillageName());
    }
}
