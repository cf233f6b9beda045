/*
 * Shows a full-screen dialog that lists bill items in a RecyclerView, shows their total price, and
 * closes from an icon. setData may be called before or after the dialog is created. Before
 * creation it only stores the items and price, and onCreate then builds the adapter over that same
 * list and prints the price. After creation it refreshes the adapter and the price directly.
 */
package braneto.com.sighome.sigguanjia.person_contract.dialog;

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
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.person_contract.adapter.BillListAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.EndBillItemsV4Item;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;

public class BillListDialog extends AbstractBaseDialog {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The adapter holds this exact list, so setData clears and refills it instead of assigning a
     * new one.
     */
    List<EndBillItemsV4Item> list = new ArrayList<>();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.price)
    TextView tvPrice;
    Context context;
    BillListAdapter adapter;
    double price=0;

    public BillListDialog(Context context) {
        super(context);
        this.context=context;
        // A transparent window background lets the layout draw its own backdrop over the
        // full-screen window size set in onCreate.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_preview);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        adapter = new BillListAdapter(context, list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);

        InputMoney.setTextViewPlusMinusColor(getContext(), tvPrice, Constants.priceFormat(price), price);
    }

    /**
     * Returns this so it can be chained with show(); a null list throws at addAll.
     */
    public BillListDialog setData(List<EndBillItemsV4Item> list, double price){
        this.price=price;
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
        // Uses cancel rather than dismiss, so any OnCancelListener set by the caller also runs.
        cancel();
    }
}
