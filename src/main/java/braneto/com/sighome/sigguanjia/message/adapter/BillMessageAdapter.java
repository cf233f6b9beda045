/*
 * Binds each MessageBean in the bill message list to the item_bill_message row, filling title,
 * push time and content, and shows the message_view marker only while the item's status parses to
 * 0.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;

/**
 * 账单消息适配器
 */
public class BillMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * The layout id passed to the base adapter is inflated once per row view holder.
     */
    public BillMessageAdapter() {
        super(R.layout.item_bill_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getPushTime());
        helper.setText(R.id.tv_context, item.getContent());
        // Status arrives as a string and is parsed as a decimal integer, so a null or non-numeric
        // status makes parseInt throw NumberFormatException.
        helper.setVisible(R.id.message_view,Integer.parseInt(item.getStatus()) == 0);
    }
}
