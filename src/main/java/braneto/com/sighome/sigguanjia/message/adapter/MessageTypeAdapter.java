/*
 * Renders one row per message category, pairing each MessageTypeBean with a separately supplied
 * list of per-type counts. setMsgsCount replaces the count list and redraws every row. During
 * binding, convert looks up the row's type in that list to build the "更新N条" label and decide
 * whether to show the flag, then picks an icon by type. The category list and the count list are
 * set independently, so either may arrive first.
 */
package braneto.com.sighome.sigguanjia.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.message.bean.MessageNoReadBean;
import braneto.com.sighome.sigguanjia.message.bean.MessageTypeBean;

/**
 * 消息类型适配器
 */

public class MessageTypeAdapter extends BaseQuickAdapter<MessageTypeBean, BaseViewHolder> {

    /**
     * Per-type counts are searched linearly on each bind and start as an empty list, so every row
     * shows 0 until counts are supplied.
     */
    List<MessageNoReadBean.NumListBean> unreadmsgType ;
    public MessageTypeAdapter() {
        super(R.layout.item_message_type);
        unreadmsgType = new ArrayList<>();
    }

    /**
     * Replaces the count list and calls notifyDataSetChanged, so all visible rows rebind with the
     * new numbers.
     */
    public void setMsgsCount(List<MessageNoReadBean.NumListBean> unreadmsgType) {
        // A null list is swapped for an empty one, so the lookup loop never iterates over null and
        // every count reads 0.
        if(unreadmsgType == null){
            this.unreadmsgType = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }
        this.unreadmsgType = unreadmsgType;
        notifyDataSetChanged();
    }

    /**
     * Returns the num of the first entry whose type matches, or 0 if none does; when types are
     * duplicated, the later entries are ignored.
     */
    int getUnreadMsgCount(int type){
        for(MessageNoReadBean.NumListBean numListBean:unreadmsgType){
            if(numListBean.getType() == type){
                return numListBean.getNum();
            }
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeBean item) {
        helper.setText(R.id.type_name, item.getTypeName());
        int unReadItem = getUnreadMsgCount(item.getType());
        // Example: counts [{type 1, num 3}] give the type-1 row "更新3条" with a visible flag, while
        // the type-0 row shows "更新0条" with the flag hidden.
        helper.setText(R.id.type_num, "更新" + unReadItem + "条");
        // Only types 0 through 4 set an icon; any other type leaves the image view untouched.
        switch (item.getType()) {
            case 0:
                helper.setImageResource(R.id.type_img, R.drawable.message_icon_zahngdanxiaoxi);
                break;
            case 1:
                helper.setImageResource(R.id.type_img, R.drawable.message_icon_shebeixiaox);
                break;
            case 2:
                helper.setImageResource(R.id.type_img, R.drawable.message_icon_hetong);
                break;
            case 3:
                helper.setImageResource(R.id.type_img, R.drawable.message_icon_baoxiuxiaoxi);
                break;
            case 4:
                helper.setImageResource(R.id.type_img, R.drawable.message_icon_shenhexiaoxi);
                break;
        }
        helper.setVisible(R.id.v_message_unreadflag,unReadItem > 0);
    }
}
