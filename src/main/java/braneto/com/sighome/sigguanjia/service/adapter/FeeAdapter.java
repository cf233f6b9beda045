/*
 * Shows second-level fee options and highlights the row whose position equals the stored selection
 * index.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;

/**
 * 拆分类型二级适配器
 */
public class FeeAdapter extends BaseQuickAdapter<FeeOptionsBean.DicsBean, BaseViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    int select = -1;

    public FeeAdapter() {
        super(R.layout.adapter_fee);
    }

    public void setSelect(int select) {
        // No refresh is triggered here, so the new highlight appears only when rows are bound
        // again.
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder holder, FeeOptionsBean.DicsBean dicsBean) {
        holder.setText(R.id.tv_fee_name, dicsBean.getDicValue());
        holder.setTextColor(R.id.tv_fee_name,select == getItemPosition(dicsBean)?0xff5b84ff:0xff333333);
    }
}
