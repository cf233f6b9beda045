/*
 * Lists apartment names as room choices, giving the row at selectPosition a bordered background
 * and the highlight text colour and putting the plain style on all others. Setting the position
 * rebinds every row, and getSelectPosition returns the stored index, which is -99 before any
 * choice.
 */
package braneto.com.sighome.sigguanjia.repair.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomListBean;

public class VacancyRoomRepairAdapter extends BaseQuickAdapter<RepairRoomListBean.VacancyBean.FloorsBean.ApartmentsBean, BaseViewHolder> {

    int selectPosition = -99;
    public VacancyRoomRepairAdapter() {
        super(R.layout.item_pop_grid_right, null);
    }


    public void setSelectPosition(int position){
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairRoomListBean.VacancyBean.FloorsBean.ApartmentsBean item) {

        helper.setText(R.id.tv_right,item.getApartName());

        if(helper.getLayoutPosition() == selectPosition){

            helper.setBackgroundResource(R.id.tv_right, R.drawable.bg_round_light_blue_blue_stoke_5);
            helper.setTextColor(R.id.tv_right, Color.parseColor("#306DFE"));

        }else {
            helper.setBackgroundColor(R.id.tv_right, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_right, Color.parseColor("#666666"));
        }


    }
}
