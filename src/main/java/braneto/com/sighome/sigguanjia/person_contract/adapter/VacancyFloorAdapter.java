/*
 * Builds the floor list for the vacancy picker: it shows each floor name and colours only the row
 * at selectPosition blue. -1 means no floor is selected, and setSelectPosition redraws all rows.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;

public class VacancyFloorAdapter extends BaseQuickAdapter<VacancyBean.FloorsBean, BaseViewHolder> {

    int selectPosition = -1;

    public VacancyFloorAdapter() {
        super(R.layout.adapter_text);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, VacancyBean.FloorsBean item) {
        helper.setText(R.id.tv, item.getFloorName());
        // Only the text colour changes here; the background is never set.
        helper.setTextColor(R.id.tv, selectPosition == helper.getLayoutPosition() ? 0xFF5B84FF : 0xFF333333);
    }
}
