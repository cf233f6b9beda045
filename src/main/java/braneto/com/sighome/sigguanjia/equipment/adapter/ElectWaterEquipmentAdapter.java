/*
 * Binds meter records to rows, showing each record's formatted quantity and its date, with a unit
 * picked by the type given at construction.
 */
package braneto.com.sighome.sigguanjia.equipment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.RecordBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class ElectWaterEquipmentAdapter extends BaseQuickAdapter<RecordBean.RecordItemBean, BaseViewHolder> {

    // 0: electricity, otherwise water
    private int type = 0;

    public ElectWaterEquipmentAdapter(int type) {
        // Starts with no data; the water list activity supplies its list through setNewInstance.
        super(R.layout.item_elec_eq, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordBean.RecordItemBean item) {
        // Both branches format the quantity the same way; only the unit label differs.
        if (type == 0) {
            holder.setText(R.id.tv_num, Constants.materFormat(item.getQuantity()));
            holder.setText(R.id.tv_num_type, "度");
        } else {
            holder.setText(R.id.tv_num, Constants.materFormat(item.getQuantity()));
            holder.setText(R.id.tv_num_type, "吨");
        }
        holder.setText(R.id.tv_date, String.format("%s", item.getDate()));
    }
}
