/*
 * Lists floor names and colours the text of the one row whose layout position equals the stored
 * selection blue; every other row is dark grey.
 */
package braneto.com.sighome.sigguanjia.appoint.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

/**
 * 楼层列表适配器
 */
public class AppointFloorAdapter extends BaseQuickAdapter<VacancyBean.FloorsBean, BaseViewHolder> {
    /**
     * Layout positions start at 0, so -1 leaves every row unhighlighted until a position is set.
     */
    int selectPosition = -1;

    public AppointFloorAdapter() {
        super(R.layout.adapter_text);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, final VacancyBean.FloorsBean item) {
        helper.setText(R.id.tv, item.getFloorName());
        helper.setTextColor(R.id.tv, selectPosition == helper.getLayoutPosition() ? 0xff5B84FF : 0xff333333);

    }
}
