/*
 * Binds door lock open records to rows, showing name, phone, a shortened open time and an icon
 * chosen from the open type code.
 */
package braneto.com.sighome.sigguanjia.equipment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.LockOpenRecordBean;

public class DoorRecordAdapter extends BaseQuickAdapter<LockOpenRecordBean.ListBean, BaseViewHolder> {

    public DoorRecordAdapter() {
        super(R.layout.item_door_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, LockOpenRecordBean.ListBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_phone, item.getPhone());
        // Shown as MM/dd HH:mm
        holder.setText(
                R.id.tv_time,
                item.getOpenTime().split(" ")[0].split("-")[1]
                        + "/"
                        + item.getOpenTime().split(" ")[0].split("-")[2]
                        + " "
                        + item.getOpenTime().split(" ")[1].substring(0, 5)
        );
        holder.setImageResource(R.id.iv_type, getIvRes(item.getOpenType()));
    }


    /**
     * Maps an open type code to its icon.
     */
    public int getIvRes(String openType) {
        switch (openType) {
            case "0":
            case "9":
                return R.drawable.door_ly;
            case "3":
            case "131":
                return R.drawable.door_zw;
            case "5":
            case "10":
                return R.drawable.door_ic;
            // Any code not listed above gets the default icon.
            default:
                return R.drawable.door_mr;
        }
    }
}
