/*
 * Binds per-room bill summaries: the location path, unpaid count and amount, completed count and
 * amount, and a label for the status code. Two tap areas in each row forward to one
 * OnItemClickListener. The waiting-payment area passes false and the completed area passes true,
 * each with the row's position. The listener is called without a null check, so
 * setItemClickListener must be called before rows can be tapped.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;

public class CompanyContractRoomsBillAdapter extends BaseQuickAdapter<CompanyContractBillListBean.EpcFeeBillListsBean, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;

    public CompanyContractRoomsBillAdapter() {
        super(R.layout.item_company_bill_person, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyContractBillListBean.EpcFeeBillListsBean item) {
        // The building, floor and apartment names are joined with middle dots into one location
        // line.
        holder.setText(R.id.item_bill_buildIng, item.getBuildName() + "·" + item.getFloorName() + "·" + item.getApartName());
        holder.setText(R.id.item_bill_captureCount, "待缴费  共" + item.getNoPayNum() + "笔");
        holder.setText(R.id.item_bill_capture, item.getNoPayAmount() + " 元");
        holder.setText(R.id.tv_complete_number, "已完成  共" + item.getCompleteNum() + "笔");
        holder.setText(R.id.tv_complete_amount, item.getCompleteAmount() + " 元");

        // The position is read when the tap happens, so it matches the row's current place in the
        // adapter, not the place it had when bound.
        holder.getView(R.id.ll_wait_pay).setOnClickListener(v -> onItemClickListener.itemViewClick(false, holder.getAbsoluteAdapterPosition()));
        holder.getView(R.id.tv_complete_pay).setOnClickListener(v -> onItemClickListener.itemViewClick(true, holder.getAbsoluteAdapterPosition()));

        TextView view = holder.getView(R.id.item_bill_status);
        // Code 2 and unknown codes fall to default and clear the recycled view's text.
        switch (item.getStatus()) {
            case 0:
                view.setText("预定");
                break;
            case 1:
                view.setText("签约");
                break;
            case 3:
                view.setText("在住");
                break;
            case 4:
                view.setText("逾期");
                break;
            case 5:
                view.setText("结租");
                break;
            case 6:
                view.setText("临时合同");
                break;
            default:
                view.setText("");
                break;
        }
    }


    /**
     * Replaces the single listener used by both tap areas of every row.
     */
    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * iscommit is true for the completed area and false for the waiting-payment area; pos is
         * the absolute adapter position.
         */
        void itemViewClick(boolean iscommit, int pos);
    }
}
