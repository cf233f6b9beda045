/*
 * Lists buildings for a picker. The row at selectPosition is highlighted, its two neighbours get
 * rounded-corner backgrounds, and every other row stays plain. setSelectPosition stores the index
 * and rebinds all rows so the highlight and the neighbour shapes move together, and
 * getSelectPosition reads the choice back.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomListBean;

public class VacancyBuildRepairAdapter extends BaseQuickAdapter<RepairRoomListBean.VacancyBean, BaseViewHolder> {

    /**
     * -99 is far from any position, so neither it nor -99±1 matches a row and nothing is styled at
     * first; with -1, row 0 would match selectPosition+1 and get the neighbour style.
     */
    int selectPosition = -99;
    public VacancyBuildRepairAdapter() {
        super(R.layout.item_pop_grid_left, null);
    }

    public void setSelectPosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRoomListBean.VacancyBean item) {
        helper.setText(R.id.tv_left,item.getBuildName());


        if(helper.getLayoutPosition() == selectPosition){
            helper.setBackgroundColor(R.id.tv_left, Color.WHITE);
            helper.setTextColor(R.id.tv_left, Color.parseColor("#5B84FF"));
        }else if(helper.getLayoutPosition() == selectPosition-1){
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_down_right);
            helper.setTextColor(R.id.tv_left, Color.parseColor("#333333"));
        }else if(helper.getLayoutPosition() == selectPosition+1){
            helper.setBackgroundResource(R.id.tv_left, R.drawable.bg_round_gray_top_right);
            helper.setTextColor(R.id.tv_left, Color.parseColor("#333333"));
        }else {
            helper.setBackgroundColor(R.id.tv_left, Color.parseColor("#F5F5F5"));
            helper.setTextColor(R.id.tv_left, Color.parseColor("#333333"));
        }

    }
}
