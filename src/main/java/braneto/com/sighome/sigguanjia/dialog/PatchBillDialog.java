/*
 * Full-screen preview dialog that shows a list of BillDetailBean entries through a
 * MultiBillPreviewAdapter and closes through an icon. onCreate builds the adapter, so setContext
 * has to be called after the dialog has been created. A null or empty list shows an empty list
 * with the layout_empty2 placeholder.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.adapter.MultiBillPreviewAdapter;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;

public class PatchBillDialog extends AbstractBaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    Context context;
    MultiBillPreviewAdapter adapter;

    public PatchBillDialog(Context context) {
        super(context);
        this.context = context;
        // With a transparent window background, only what the layout itself draws is visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_bill_preview);
        ButterKnife.bind(this);
        // -1 by -1 is MATCH_PARENT in both directions, so the dialog fills the screen.
        Objects.requireNonNull(getWindow()).setLayout(-1, -1);
        rvBill.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new MultiBillPreviewAdapter();
        rvBill.setAdapter(adapter);
    }

    public void setContext(List<BillDetailBean> list) {
        if (list == null || list.isEmpty()) {
            // A fresh empty list replaces any earlier data before the empty view is set.
            adapter.setNewInstance(new ArrayList<>());
            adapter.setEmptyView(R.layout.layout_empty2);
        } else {
            adapter.setNewInstance(list);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            cancel();
        }
    }
}
