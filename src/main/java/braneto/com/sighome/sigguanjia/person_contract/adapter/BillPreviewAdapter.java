/*
 * Renders the fee items of a finish-preview result with the same adapter_bill_preview layout and
 * the same binding rules as the bill list. Each row shows the fee name and the amount formatted by
 * Constants.priceFormat. The number and its "¥" label get the same InputMoney styling from the raw
 * amount. The period and remark are shown only when their text is non-empty.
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
import braneto.com.sighome.sigguanjia.person_contract.bean.FinishPreviewBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.InputMoney;

public class BillPreviewAdapter extends RecyclerView.Adapter<BillPreviewAdapter.MyViewHolder> {

    Context context;
    /**
     * The constructor overwrites this default, so the list actually used is the one passed in.
     */
    List<FinishPreviewBean.ItemsBean> list = new ArrayList<>();

    public BillPreviewAdapter(Context context, List<FinishPreviewBean.ItemsBean> list) {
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
        // The formatted text is displayed, while the raw amount is passed so the helper can style
        // by its sign.
        InputMoney.setTextViewPlusMinusColor(context, holder.price,
                Constants.priceFormat(list.get(position).getFeeAmount()), list.get(position).getFeeAmount());
        // The label uses the same amount, so label and number get matching styling.
        InputMoney.setTextViewPlusMinusColor(context, holder.priceLabel, "¥", list.get(position).getFeeAmount());
        // Both branches set visibility because recycled holders keep their last state. Skipping
        // the reset would leak another row's period into this one.
        if (TextUtils.isEmpty(list.get(position).getFeeBeginTime())) {
            holder.billTime.setVisibility(View.GONE);
        } else {
            holder.billTime.setVisibility(View.VISIBLE);
            // Keeps the first ten characters of each time, for example "yyyy-MM-dd" from
            // "yyyy-MM-dd HH:mm:ss", joined by "至". The end time is not checked, so it must be at
            // least ten characters long whenever the begin time is non-empty.
            holder.billTime.setText(list.get(position).getFeeBeginTime().substring(0, 10) + "至" + list.get(position).getFeeEndTime().substring(0, 10));
        }
        if (TextUtils.isEmpty(list.get(position).getDescription())) {
            holder.billRemark.setVisibility(View.GONE);
        } else {
            holder.billRemark.setVisibility(View.VISIBLE);
            // A non-empty description is shown after the "备注说明：" prefix. Otherwise the remark line
            // is hidden.
            holder.billRemark.setText("备注说明：" + list.get(position).getDescription());
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return list.size();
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
