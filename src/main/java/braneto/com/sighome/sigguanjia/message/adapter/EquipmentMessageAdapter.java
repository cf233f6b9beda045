/*
 * Binds each MessageBean in the equipment message list to the item_equip_message row, showing
 * title, push time and content, and shows the message_view marker only when the parsed status is
 * 0.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;

/**
 * 设备消息适配器
 */
public class EquipmentMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public EquipmentMessageAdapter() {
        super(R.layout.item_equip_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The title view id is specific to the equipment row layout, unlike the shared
        // message_title used by the other message adapters.
        helper.setText(R.id.tv_equip_message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getPushTime());
        helper.setText(R.id.tv_context, item.getContent());
        // The status string must be a decimal integer, because parseInt throws on anything else;
        // only 0 makes the marker visible.
        helper.setVisible(R.id.message_view,Integer.parseInt(item.getStatus()) == 0);
    }
}
