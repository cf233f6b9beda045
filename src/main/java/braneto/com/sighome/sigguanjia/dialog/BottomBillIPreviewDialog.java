/*
 * Full-screen dialog with a transparent background that previews bill line items in a list with a
 * total price, closed by its close icon. setData may be called before or after the dialog is
 * created. The items are copied into the list the adapter keeps, and the formatted price is
 * written by onCreate, or by setData once the adapter exists.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.adapter.BillPreviewAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;

public class BottomBillIPreviewDialog extends AbstractBaseDialog {
    BillPreviewAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.price)
    TextView tvPrice;
    double price = 0;

    /**
     * Never reassigned, because the adapter built in onCreate holds this same list instance;
     * setData only clears and refills it.
     */
    List<FinishPreviewBean.ItemsBean> list = new ArrayList<>();
    Context context;

    public BottomBillIPreviewDialog(Context context) {
        super(context);
        this.context = context;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_preview);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new BillPreviewAdapter(context, list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        InputMoney.setTextViewPlusMinusColor(getContext(), tvPrice, Constants.priceFormat(price), price);
    }

    /**
     * Before onCreate the adapter and views are null, so the data is only stored and onCreate
     * displays it; afterwards the list refreshes and the price is redrawn at once. Returns the
     * dialog for chaining, e.g. setData(items, 12.5).show().
     */
    public BottomBillIPreviewDialog setData(List<FinishPreviewBean.ItemsBean> list, double price) {
        this.price = price;
        this.list.clear();
        this.list.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            InputMoney.setTextViewPlusMinusColor(getContext(), tvPrice, Constants.priceFormat(price), price);
        }
        return this;
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        cancel();
    }

}
