/*
 * Shows first-level fee categories and highlights one selected row. Every unselected row gets a
 * gray background, rounded at the top-left corner for the first row and at the bottom-left corner
 * for the last. Changing the selection redraws every row.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;

/**
 * 拆分类型一级适配器
 */
public class FeeParentAdapter extends BaseQuickAdapter<FeeOptionsBean, BaseViewHolder> {
    int select = -1;

    public FeeParentAdapter() {
        super(R.layout.adapter_fee_parent);
    }

    public void setSelect(int select) {
        this.select = select;
        // A full refresh is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FeeOptionsBean feeOptionsBean) {
        holder.setText(R.id.tv_fee_name, feeOptionsBean.getDicValue());
        int position = getItemPosition(feeOptionsBean);
        if (select == position){
            holder.setTextColor(R.id.tv_fee_name, 0xff5b84ff);
            // The selected row drops its gray background, which sets it apart from the unselected
            // rows.
            holder.setBackgroundColor(R.id.tv_fee_name, Color.TRANSPARENT);
        }else {
            holder.setTextColor(R.id.tv_fee_name, 0xff333333);
            // The first-row check comes first, so in a single-row list that row gets the top
            // rounding.
            if (position == 0){
                holder.setBackgroundResource(R.id.tv_fee_name,R.drawable.bg_round_gray_top_left_8);
            }else if (position == getItemCount()-1){
                holder.setBackgroundResource(R.id.tv_fee_name,R.drawable.bg_round_gray_bottom_left_8);
            }else {
                holder.setBackgroundColor(R.id.tv_fee_name,0xfff6f7f8);
            }
        }
    }
}
