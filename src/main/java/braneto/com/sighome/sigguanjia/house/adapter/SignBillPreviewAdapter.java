/*
 * Renders one row per BillPreviewBean: a period number, the amount split at its decimal point, the
 * billing range and due day, and a nested list of the bill's items shown through
 * BillDetailAdapter. A click on the header toggles that nested list open or shut and swaps the
 * label and arrow to match.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.adapter.BillDetailAdapter;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

/**
 * @description:账单详情
 */
public class SignBillPreviewAdapter extends BaseQuickAdapter<BillPreviewBean, BaseViewHolder> {
    public SignBillPreviewAdapter() {
        super(R.layout.adapter_sign_bill_preview);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillPreviewBean item) {
        // Numbers rows from 1 by the item's index in the data, so the first bill reads "1期".
        helper.setText(R.id.tv_count, (getItemPosition(item) + 1) + "期");
        String money = Constants.priceFormat(item.getBillAmount());
        // The formatted amount must contain a '.'; it is split there, so an amount formatted as
        // "1234.50" shows "1234" here and ".50" in the point field.
        helper.setText(R.id.tv_bill_amount, money.substring(0, money.indexOf('.')));
        helper.setText(R.id.tv_bill_amount_point, money.substring(money.indexOf('.')));
        // Keeps the first ten characters of each time string, so all three times must be at least
        // ten characters long or substring throws.
        helper.setText(R.id.tv_cycle, item.getBillBeginTime().substring(0, 10) + "至" + item.getBillEndTime().substring(0, 10));
        helper.setText(R.id.tv_should, item.getShouldPaytime().substring(0, 10));
        RecyclerView recyclerView = helper.getView(R.id.recy_item);
        // A new layout manager and BillDetailAdapter are built on every bind, so a recycled row
        // never shows the previous bill's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BillDetailAdapter adapter = new BillDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(item.getItems());
        helper.getView(R.id.lin_click).setOnClickListener(v -> {
            // gone is true while the list is shown, so one click hides it and sets the "展开" text
            // and the down arrow; the next click reverses all three.
            boolean gone = recyclerView.getVisibility() == View.VISIBLE;
            recyclerView.setVisibility(gone ? View.GONE : View.VISIBLE);
            helper.setText(R.id.tv_click, gone ? "展开" : "收起");
            helper.setImageResource(R.id.iv_click, gone ? R.drawable.icon_blue_arrow_down : R.drawable.icon_blue_arrow_up);
        });
    }
}
