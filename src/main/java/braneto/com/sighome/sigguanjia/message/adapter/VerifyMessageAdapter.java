/*
 * Binds each MessageBean in the verify message list to the item_verify_message row, filling title,
 * push time and content, and toggles message_view from whether the numeric status equals 0.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;

/**
 * 审核消息适配器
 */
public class VerifyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * The row layout is inflated by the base adapter for each holder it creates.
     */
    public VerifyMessageAdapter() {
        super(R.layout.item_verify_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_time, item.getPushTime());
        helper.setText(R.id.tv_context, item.getContent());
        // Shown only when the parsed status is 0; a null or non-numeric status makes parseInt
        // throw.
        helper.setVisible(R.id.message_view,Integer.parseInt(item.getStatus()) == 0);
    }
}
