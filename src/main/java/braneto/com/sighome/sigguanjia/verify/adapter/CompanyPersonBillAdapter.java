/*
 * Shows a list of bill fee items as RecyclerView rows. Each row shows the fee name, the formatted
 * amount, the unit price, the fee period and a remark. Money goes through Constants.priceFormat
 * and dates through TimeUtils.timeFormat with the year_month_day pattern resource. A missing unit
 * price or remark shows "--". The adapter only reads the list it is given and does not change it.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;

public class CompanyPersonBillAdapter extends RecyclerView.Adapter<CompanyPersonBillAdapter.MyViewHolder> {

    private Context context;
    private List<BillItem> itemList;

    public CompanyPersonBillAdapter(Context context, List<BillItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_renter_bill_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvRentType.setText(itemList.get(position).getFeeName());
        // The "¥"-prefixed formatted amount goes to Constants.formatPriceAndUnit with the
        // arguments 0, 1 and 13, which that method interprets.
        holder.tvAmount.setText(Constants.formatPriceAndUnit(String.format("¥%s", Constants.priceFormat(itemList.get(position).getFeeAmount())),
                0, 1, 13));
        // A null unit price shows "单价：--". Any other value is formatted with the "元" suffix.
        holder.tvPrice.setText(itemList.get(position).getUnitPrice() == null ? "单价：--" : String.format("单价：%s元", Constants.priceFormat(itemList.get(position).getUnitPrice())));
        // Both ends of the fee period use the same year_month_day pattern string resource.
        holder.tvFeeDuration.setText(String.format("费用周期：%s至%s",
                TimeUtils.timeFormat(itemList.get(position).getFeeBeginTime(), context.getString(R.string.year_month_day)),
                TimeUtils.timeFormat(itemList.get(position).getFeeEndTime(), context.getString(R.string.year_month_day))));
        // TextUtils.isEmpty catches both null and "". A description of only spaces passes that
        // check and is trimmed, so it shows "备注：" with nothing after it.
        holder.tvContent.setText(TextUtils.isEmpty(itemList.get(position).getDescription()) ? "备注：--" : String.format("备注：%s",itemList.get(position).getDescription().trim()));
    }



    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return itemList == null ? 0 : itemList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvRentType, tvAmount, tvPrice, tvFeeDuration, tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvRentType = itemView.findViewById(R.id.tv_rent_type);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvFeeDuration = itemView.findViewById(R.id.tv_fee_duration);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
