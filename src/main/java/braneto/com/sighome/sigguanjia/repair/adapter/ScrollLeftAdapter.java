/*
 * Drives a left-hand category list in which one entry is styled as selected and the rest as plain,
 * and the selected text scrolls as a marquee. Styling is set directly on TextViews rather than
 * through rebinding. The adapter therefore keeps its own table from data position to the TextView
 * now showing it, updates it on each bind, and selectItem walks that table to restyle every
 * tracked view.
 */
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

public class ScrollLeftAdapter extends BaseQuickAdapter<RepairItemBean, BaseViewHolder> {


    /**
     * Indexed by data position; a recycled view is kept only at the position it was last bound
     * to, and other entries are null.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Starts at 0, so the first entry is drawn selected before selectItem is ever called.
     */
    private int selectedPosition = 0;

    public ScrollLeftAdapter(int layoutResId, @Nullable List<RepairItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairItemBean item) {
        helper.setText(R.id.tv_left, item.getDicValue());
        TextView view = helper.getView(R.id.tv_left);
        // indexOf compares with equals, so when items are equal the first matching index is used.
        int position = getData().indexOf(item);
        // A recycled view may still sit at its old position; clearing that slot stops selectItem
        // from restyling a view that now shows another entry.
        for (int j = 0; j < textViews.size(); j++) {
            if (textViews.get(j) == view) {
                textViews.set(j, null);
            }
        }
        // Pads with nulls so set(position) is in range; with size 2 and position 4, three nulls
        // are added.
        while (textViews.size() <= position) {
            textViews.add(null);
        }
        textViews.set(position, view);
        // restyle so the bound view reflects the current selection
        selectItem(selectedPosition);
        helper.getView(R.id.layout_item_left).setSelected(true);
    }

    public void selectItem(int position){
        selectedPosition = position;
        // Bounded by both sizes; null slots, for unbound or moved views, are skipped.
        for (int j=0; j<getData().size() && j<textViews.size(); j++) {
            if (textViews.get(j) == null) {
                continue;
            }
            if (position == j) {
                textViews.get(j).setBackgroundColor(Color.WHITE);
                textViews.get(j).setTextColor(Color.parseColor("#5B84FF"));
                textViews.get(j).setEllipsize(TextUtils.TruncateAt.MARQUEE);
                textViews.get(j).setFocusable(true);
                textViews.get(j).setFocusableInTouchMode(true);
                // A limit of -1 repeats the marquee without end, while the unselected branch sets
                // 0.
                textViews.get(j).setMarqueeRepeatLimit(-1);
            } else {
                textViews.get(j).setBackgroundColor(Color.parseColor("#F5F5F5"));
                textViews.get(j).setTextColor(Color.parseColor("#333333"));
                textViews.get(j).setEllipsize(TextUtils.TruncateAt.END);
                textViews.get(j).setFocusable(false);
                textViews.get(j).setFocusableInTouchMode(false);
                textViews.get(j).setMarqueeRepeatLimit(0);
            }
        }
    }

}
