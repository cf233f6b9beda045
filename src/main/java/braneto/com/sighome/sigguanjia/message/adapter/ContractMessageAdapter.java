/*
 * Binds each MessageBean in the contract message list to the item_contract_message row, setting
 * title, push time and content, and toggles the message_view marker from the numeric status.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;

/**
 * 合同消息适配器
 */

public class ContractMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Uses its own row layout, whose content view id differs from the bill, repair and verify
     * rows.
     */
    public ContractMessageAdapter() {
        super(R.layout.item_contract_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getPushTime());
        // The content goes into message_context here, not tv_context as in the other message
        // adapters.
        helper.setText(R.id.message_context, item.getContent());

        // Visible only when the status string parses to exactly 0; a non-numeric status throws
        // NumberFormatException.
        helper.setVisible(R.id.message_view,Integer.parseInt(item.getStatus()) == 0);


    }
}
