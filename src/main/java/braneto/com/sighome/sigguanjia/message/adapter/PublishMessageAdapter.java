/*
 * Binds each AnnouncementBean to the item_public_message row, copying title, content and creation
 * time into their text views.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.user.bean.AnnouncementBean;

/**
 * 公共消息适配器
 */

public class PublishMessageAdapter extends BaseQuickAdapter<AnnouncementBean, BaseViewHolder> {
    public PublishMessageAdapter() {
        super(R.layout.item_public_message);
    }

    /**
     * No read state is shown for announcements, unlike the MessageBean adapters.
     */
    @Override
    protected void convert(BaseViewHolder helper, AnnouncementBean item) {
            helper.setText(R.id.title_public, item.getTitle());
            helper.setText(R.id.content_public, item.getContent());
            helper.setText(R.id.time, item.getCreateTime());
        }
}
