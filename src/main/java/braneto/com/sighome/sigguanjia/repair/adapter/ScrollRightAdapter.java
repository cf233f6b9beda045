/*
 * Renders the right-hand grouped list: section headers show a title, and items show a name and an
 * icon loaded by Glide. The base section adapter sends header beans to convertHeader and all
 * others to convert.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairSubItemBean;

public class ScrollRightAdapter extends BaseSectionQuickAdapter<RepairSubItemBean, BaseViewHolder> {

    public ScrollRightAdapter(int layoutResId, int sectionHeadResId,@Nullable List<RepairSubItemBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RepairSubItemBean item) {
        helper.setText(R.id.gear_name, item.getDicValue());
        Glide.with(getContext())
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.gear_img));
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, RepairSubItemBean item) {
        // The divider is hidden only for a header at position 0, so the list does not open with a
        // line.
        helper.setVisible(R.id.item_line, helper.getLayoutPosition()>0);
        helper.setText(R.id.right_title, item.getDicValue());
    }
}
