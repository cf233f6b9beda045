package braneto.com.sighome.sigguanjia.repair.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairItemBean;

/**
 * Left category column; keeps its own list of the bound text views so one selection can be
 * restyled without a rebind.
 */
public class ScrollLeftAdapter extends BaseQuickAdapter<RepairItemBean, BaseViewHolder> {


    /**
     * Filled in bind order; index j is assumed to match data position j, which holds only while
     * every item is bound exactly once in order.
     */
    private List<TextView> tv = new ArrayList<>();

    public ScrollLeftAdapter(int layoutResId, @Nullable List<RepairItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairItemBean item) {
        helper.setText(R.id.tv_left, item.getDicValue());
        tv.add((TextView) helper.getView(R.id.tv_left));
        // once every item's view has been collected, highlight the first one
        if(tv.size() == getData().size()){
            selectItem(0);
        }
        helper.getView(R.id.layout_item_left).setSelected(true);
    }

    /**
     * The selected view gets a white background, accent text and an endless marquee; all others
     * get grey, ellipsized and unfocusable.
     */
    public void selectItem(int position){
        for (int j=0; j<getData().size(); j++) {
            if (position == j) {
                tv.get(j).setBackgroundColor(Color.WHITE);
                tv.get(j).setTextColor(Color.parseColor("#5B84FF"));
                tv.get(j).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The marquee runs only on a focused view, so focus is enabled on the selected
                // item.
                tv.get(j).setFocusable(true);
                tv.get(j).setFocusableInTouchMode(true);
                // A repeat limit of -1 scrolls without end.
                tv.get(j).setMarqueeRepeatLimit(-1);
            } else {
                tv.get(j).setBackgroundColor(Color.parseColor("#F5F5F5"));
                tv.get(j).setTextColor(Color.parseColor("#333333"));
                tv.get(j).setEllipsize(TextUtils.TruncateAt.END);
                tv.get(j).setFocusable(false);
                tv.get(j).setFocusableInTouchMode(false);
                tv.get(j).setMarqueeRepeatLimit(0);
            }
        }
    }

}
