/*
 * Renders each room of a company contract bill with its building and apartment name, an amount,
 * and a collapsible list of fee lines. billType chooses whether the amount is the bill amount or
 * the paid amount, so setBillType must be called before rows are bound, or followed by a refresh.
 * Tapping the detail view shows or hides the fee list and swaps its arrow icon. The fee list is
 * rebuilt from the room's items on every bind.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillRoomListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

/**
 * 企业签约账单房间适配器
 */
public class CompanyBillRoomAdapter extends BaseQuickAdapter<CompanyBillRoomListBean, BaseViewHolder> {
    private int billType = 0;//0显示账单金额，其他显示实付金额

    public CompanyBillRoomAdapter() {
        super(R.layout.adapter_company_bill_room);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBillRoomListBean item) {

        helper.setText(R.id.tv_room, item.getBuildName() + "·" + item.getApartName());
        // Only 0 selects the bill amount; every other billType shows the paid amount.
        helper.setText(R.id.tv_payAmount, Constants.priceFormat(billType == 0 ? item.getBillAmount() : item.getPayAmount()));
        helper.getView(R.id.tv_detail).setOnClickListener(v -> {
            if (helper.getView(R.id.lin_list).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.lin_list).setVisibility(View.GONE);
                Drawable arrowDown = getContext().getDrawable(R.drawable.icon_blue_arrow_down);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; a drawable with empty bounds would not appear.
                arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
                ((TextView)helper.getView(R.id.tv_detail)).setCompoundDrawables(null, null, arrowDown, null);
            }else{
                helper.getView(R.id.lin_list).setVisibility(View.VISIBLE);
                Drawable arrowUp = getContext().getDrawable(R.drawable.icon_blue_arrow_up);
                arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
                ((TextView)helper.getView(R.id.tv_detail)).setCompoundDrawables(null, null, arrowUp, null);
            }

        });

        ((LinearLayout) helper.getView(R.id.lin_list)).removeAllViews();
        // The fee list was emptied just above because recycled holders keep the rows added by
        // earlier binds, which would otherwise pile up; a null or empty item list leaves it empty.
        if (item.getItems()!=null&&!item.getItems().isEmpty()) {
                    for (CompanyBillRoomListBean.ItemBean itemBean: item.getItems()){
                        // Inflating with the list as parent but without attaching gives the row
                        // the list's layout params; the row is attached by the explicit addView
                        // below.
                        View feeRow = LayoutInflater.from(getContext()).inflate(R.layout.item_fee_room_bill, (ViewGroup) helper.getView(R.id.lin_list), false);

                    ((TextView)feeRow.findViewById(R.id.tv_fee_name)).setText(itemBean.getFeeName());
                    ((TextView)feeRow.findViewById(R.id.tv_fee_amount)).setText("¥" + Constants.priceFormat(itemBean.getFeeAmount()));
                    ((LinearLayout) helper.getView(R.id.lin_list)).addView(feeRow);
                }
            }

    }

    /**
     * Takes effect on the next bind; rows already shown keep their amount until the adapter is
     * refreshed.
     */
    public void setBillType(int billType) {
        this.billType = billType;
    }
}
