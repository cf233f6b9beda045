/*
 * Binds rooms to rows, titling each with its building and apartment names joined by a middle dot.
 * It shows the status of the room's lock, water and electricity devices through updateView, which
 * sets an indicator background and a label for each device.
 */
package braneto.com.sighome.sigguanjia.equipment.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomListBean;

public class EquipmentAdapter extends BaseQuickAdapter<RoomListBean, BaseViewHolder> {


    public EquipmentAdapter() {
        super(R.layout.item_equipment, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomListBean item) {
        holder.setText(R.id.tv_name, String.format("%s·%s", item.getBuildName(), item.getApartName()));
        updateView(item.getLock(), holder.getView(R.id.v_status_lock), holder.getView(R.id.tv_status_lock));
        updateView(item.getWaterDevice(), holder.getView(R.id.v_status_water), holder.getView(R.id.tv_status_water));
        updateView(item.getElectricityDevice(), holder.getView(R.id.v_status_elec), holder.getView(R.id.tv_status_elec));
    }

    /**
     * Shows the device status; a missing device counts as unbound.
     */
    void updateView(RoomDeviceBean device, View view, TextView textView) {
        if (device == null) {
            // The placeholder's online value of 2 matches no case below, so a missing device falls
            // to the default branch.
            device = new RoomDeviceBean();
            device.setOnline(2);
        }
        // A value of 0 means offline and 1 means online; any other value, including the
        // placeholder's, is shown as unbound.
        switch (device.getOnline()) {
            case 0:
                view.setBackgroundResource(R.drawable.circle_equip_outline);
                textView.setText("离线");
                break;
            case 1:
                view.setBackgroundResource(R.drawable.circle_equip_online);
                textView.setText("在线");
                break;
            default:
                view.setBackgroundResource(R.drawable.circle_equip_unbind);
                textView.setText("未绑定");
                break;
        }
    }
}
