/*
 * Shows one bill's fee items in a full-screen list with the bill total underneath. setData copies
 * the items into the dialog's own list and stores the total. onCreate runs on the first show; it
 * builds the RecyclerView over that same list and writes the stored total. If setData comes after
 * that, it refreshes the adapter and the total itself. The inner adapter reads the outer list
 * directly, so the list and price are the only state that setData, onCreate and the rows share.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;

/**
 * Full-screen list of the fee items of one room bill (of a refund being reviewed) with the
 * bill's signed amount below, closed by the close icon. Same layout as BottomBillIPreviewDialog;
 * setData may be called before or after show.
 */
public class BottomRoomBillDialog extends AbstractBaseDialog {

    private final Context context;
    /**
     * The dialog's own copy of the items. setData refills it in place, so the adapter, which reads
     * it directly, never needs a new reference.
     */
    private final List<BillItem> list = new ArrayList<>();
    private double price;
    /**
     * Null until onCreate runs; setData uses that to tell whether the views exist yet.
     */
    private ItemAdapter adapter;
    private TextView tvPrice;

    public BottomRoomBillDialog(Context context) {
        super(context);
        this.context = context;
        // A transparent window background means only the layout's own drawables show around the
        // content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_preview);
        // Stretches the window to match the screen in both directions, which makes the dialog
        // full-screen.
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recycler = findViewById(R.id.recycler);
        tvPrice = findViewById(R.id.price);
        findViewById(R.id.iv_close).setOnClickListener(v -> cancel());
        adapter = new ItemAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        // Writes whatever total setData stored before the first show, or 0 if setData was never
        // called.
        InputMoney.setTextViewPlusMinusColor(context, tvPrice, Constants.priceFormat(price), price);
    }

    /**
     * The bill's items and amount (null counts as 0).
     */
    public BottomRoomBillDialog setData(List<BillItem> items, Double payAmount) {
        this.price = payAmount == null ? 0 : payAmount;
        // Clearing before adding means a second call replaces the items rather than appending to
        // them; a null list leaves the dialog empty.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        // Before onCreate there are no views, and onCreate picks up the stored values itself.
        // After onCreate, the list and total are refreshed here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            InputMoney.setTextViewPlusMinusColor(context, tvPrice, Constants.priceFormat(price), price);
        }
        return this;
    }

    /**
     * One fee item: name, signed amount, period and note (rows of adapter_bill_preview).
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Row> {

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(context).inflate(R.layout.adapter_bill_preview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            BillItem item = list.get(position);
            // A missing fee amount is shown, and passed on for signing, as 0.
            double amount = item.getFeeAmount() == null ? 0 : item.getFeeAmount();
            holder.billType.setText(item.getFeeName());
            InputMoney.setTextViewPlusMinusColor(context, holder.price, Constants.priceFormat(amount), amount);
            // The ¥ label is given the same amount as the price, so both are handled with the same
            // sign.
            InputMoney.setTextViewPlusMinusColor(context, holder.priceLabel, "¥", amount);
            // With no begin time the period row is hidden; otherwise both ends are formatted as
            // yyyy-MM-dd and joined by 至.
            if (item.getFeeBeginTime() == null) {
                holder.billTime.setVisibility(View.GONE);
            } else {
                // Visibility is set back because a recycled row may have been hidden for an
                // earlier item.
                holder.billTime.setVisibility(View.VISIBLE);
                holder.billTime.setText(String.format("%s至%s", TimeUtils.timeFormat(item.getFeeBeginTime(), "yyyy-MM-dd"),
                        TimeUtils.timeFormat(item.getFeeEndTime(), "yyyy-MM-dd")));
            }
            // An empty or null note hides the row; otherwise the note is prefixed with 备注说明：.
            if (TextUtils.isEmpty(item.getDescription())) {
                holder.billRemark.setVisibility(View.GONE);
            } else {
                holder.billRemark.setVisibility(View.VISIBLE);
                holder.billRemark.setText("备注说明：" + item.getDescription());
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Row extends RecyclerView.ViewHolder {
            final TextView billType;
            final TextView billTime;
            final TextView price;
            final TextView priceLabel;
            final TextView billRemark;

            Row(@NonNull View itemView) {
                super(itemView);
                billType = itemView.findViewById(R.id.bill_type);
                billTime = itemView.findViewById(R.id.bill_time);
                billRemark = itemView.findViewById(R.id.bill_remark);
                price = itemView.findViewById(R.id.price);
                priceLabel = itemView.findViewById(R.id.tv_price_label);
            }
        }
    }
}
