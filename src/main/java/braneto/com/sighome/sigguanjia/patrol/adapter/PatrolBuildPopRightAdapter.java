/*
 * Renders the floor list on the right side of the building picker, one row per floor with its name
 * and its counts of unchecked and unqualified items. The selected row is tracked by its layout
 * position; calling setSelectPosition stores it and rebinds every row, so only the matching row is
 * drawn highlighted.
 */
package braneto.com.sighome.sigguanjia.patrol.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFloorBean;

public class PatrolBuildPopRightAdapter extends BaseQuickAdapter<PatrolFloorBean, BaseViewHolder> {
    /**
     * The default of -99 never equals a layout position, so no row is highlighted until a position
     * is set.
     */
    int selectPosition = -99;//selectPosition>=0 用户已选择楼层

    public PatrolBuildPopRightAdapter() {
        super(R.layout.item_patrol_pop_build_right, null);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full rebind is needed because both the old and the new selected rows must change
        // style.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolFloorBean item) {
        TextView tvtip = helper.getView(R.id.tv_patrol_popbuild_tip);
        TextView tvfloor = helper.getView(R.id.tv_patrol_popbuild_floor);
        tvfloor.setText(item.getFloorName());
        tvtip.setText(item.getUnInspectionNum() + "项未检、" + item.getUnQualifiedNum() + "项不合格");
        // Each branch sets background, colours and boldness, so a recycled holder never keeps the
        // previous row's highlight.
        if (helper.getLayoutPosition() == selectPosition) {
            helper.setBackgroundResource(R.id.ll_patrol_build_right, R.drawable.bg_round_light_blue_blue_stoke_5);
            tvfloor.setTextColor(Color.parseColor("#306DFE"));
            tvtip.setTextColor(Color.parseColor("#306DFE"));
            tvtip.getPaint().setFakeBoldText(true);
            tvfloor.getPaint().setFakeBoldText(true);
        } else {
            helper.setBackgroundResource(R.id.ll_patrol_build_right, R.drawable.bg_round_gray_5);
            tvfloor.setTextColor(Color.parseColor("#666666"));
            tvtip.setTextColor(Color.parseColor("#FF5858"));
            tvtip.getPaint().setFakeBoldText(false);
            tvfloor.getPaint().setFakeBoldText(false);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
