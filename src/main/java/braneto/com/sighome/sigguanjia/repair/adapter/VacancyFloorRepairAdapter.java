/*
 * Lists floor names, drawing the row at selectPosition in the highlight text colour and all others
 * in the plain one; setSelectPosition rebinds every row to move the highlight.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomListBean;

public class VacancyFloorRepairAdapter extends BaseQuickAdapter<RepairRoomListBean.VacancyBean.FloorsBean, BaseViewHolder> {


    /**
     * -1 matches no layout position, so no floor is highlighted until one is set.
     */
    int selectPosition = -1;

    public VacancyFloorRepairAdapter() {
        super(R.layout.adapter_text);
    }

    public void setSelectPosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRoomListBean.VacancyBean.FloorsBean item) {

        helper.setText(R.id.tv, item.getFloorName());
        helper.setTextColor(R.id.tv, selectPosition == helper.getLayoutPosition() ? Color.parseColor("#5B84FF") : Color.parseColor("#333333"));
    }
}
