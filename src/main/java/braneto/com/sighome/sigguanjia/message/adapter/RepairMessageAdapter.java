/*
 * Binds each MessageBean in the repair message list to the item_repair_message row, setting title,
 * push time and content, and shows message_view only when the status parses to 0.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;

/**
 * 报修消息适配器
 */
public class RepairMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * The row layout is fixed at construction, and the base adapter inflates it for each view
     * holder.
     */
    public RepairMessageAdapter() {
        super(R.layout.item_repair_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getPushTime());
        helper.setText(R.id.tv_context, item.getContent());
        // Status must be a decimal integer string, since parseInt throws on other input; the
        // marker is visible only for 0.
        helper.setVisible(R.id.message_view, Integer.parseInt(item.getStatus()) == 0);
    }
}
