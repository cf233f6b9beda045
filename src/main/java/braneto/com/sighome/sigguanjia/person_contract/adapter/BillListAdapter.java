/*
 * Renders each fee item from a bill list as a row with its fee name, signed amount, optional
 * period and optional remark. It uses the adapter_bill_preview layout. The amount goes through
 * Constants.priceFormat for display. The raw amount is also passed to
 * InputMoney.setTextViewPlusMinusColor for both the number and its "¥" label, so the two views get
 * the same sign-based treatment. The period and remark views are hidden when their source text is
 * empty.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.EndBillItemsV4Item;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.MyViewHolder> {

    Context context;
    /**
     * The empty list set here is replaced by whatever the constructor receives, including null.
     */
    List<EndBillItemsV4Item> list = new ArrayList<>();

    public BillListAdapter(Context context, List<EndBillItemsV4Item> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_bill_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.billType.setText(list.get(position).getFeeName());
        // The formatted string is what the user sees, and the raw amount is what the helper uses
        // to style the text.
        InputMoney.setTextViewPlusMinusColor(context, holder.price,
                Constants.priceFormat(list.get(position).getFeeAmount()), list.get(position).getFeeAmount());
        // The currency label is styled from the same amount, so it matches the number beside it.
        InputMoney.setTextViewPlusMinusColor(context, holder.priceLabel, "¥", list.get(position).getFeeAmount());
        // Setting visibility in both branches matters because holders are recycled. Without it, a
        // row with no period could keep a previous row's visible date text.
        if (TextUtils.isEmpty(list.get(position).getFeeBeginTime())) {
            holder.billTime.setVisibility(View.GONE);
        } else {
            holder.billTime.setVisibility(View.VISIBLE);
            // Only the first ten characters of each time are shown, for example "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy-MM-dd", with "至" between begin and end. Only the begin time
            // is tested for emptiness. The end time must hold at least ten characters whenever the
            // begin time is set, or substring throws.
            holder.billTime.setText(list.get(position).getFeeBeginTime().substring(0, 10) + "至" + list.get(position).getFeeEndTime().substring(0, 10));
        }
        if (TextUtils.isEmpty(list.get(position).getDescription())) {
            holder.billRemark.setVisibility(View.GONE);
        } else {
            holder.billRemark.setVisibility(View.VISIBLE);
            // The remark gets a "备注说明：" prefix. An empty description hides the whole line instead
            // of showing the bare prefix.
            holder.billRemark.setText("备注说明：" + list.get(position).getDescription());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView billType;
        TextView billTime;
        TextView price;
        TextView priceLabel;
        TextView billRemark;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            billType = itemView.findViewById(R.id.bill_type);
            billTime = itemView.findViewById(R.id.bill_time);
            billRemark = itemView.findViewById(R.id.bill_remark);
            price = itemView.findViewById(R.id.price);
            priceLabel = itemView.findViewById(R.id.tv_price_label);
        }
    }
}
