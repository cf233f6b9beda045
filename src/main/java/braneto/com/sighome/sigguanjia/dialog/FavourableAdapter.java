/*
 * Shows discount options as rows, each with a name, a line built from its minimum cost and rate,
 * and a check mark on the row whose key matches selId. Tapping a row toggles selId between that
 * row's key and -1, reports the row to the ItemSelectListener, then redraws every row so only the
 * new match keeps its check mark. The owner can swap the data with setList or the selection with
 * setSelId, and both trigger the same full redraw.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer.DicsBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class FavourableAdapter extends RecyclerView.Adapter<FavourableAdapter.MyViewHolder> {

    private List<DicsBean> listPromotion;
    private Context context;
    private ItemSelectListener listener;
    /**
     * Key of the checked row; -1 is used for no selection, and null also leaves every row
     * unchecked.
     */
    private Integer selId=-1;

    public FavourableAdapter(List<DicsBean> listPromotion, Context context, Integer selId, ItemSelectListener listener) {
        this.listPromotion = listPromotion;
        this.context = context;
        this.selId=selId;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_favourable, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // equals compares values, so a selId of 5 checks the row whose getDicKey is 5.
        if (selId!=null&& selId.equals(listPromotion.get(position).getDicKey())) {
            holder.ivItemCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivItemCheck.setVisibility(View.GONE);
        }

        // The last row gets no background, so the bottom border drawable only separates rows and
        // never trails after the list.
        if (position==listPromotion.size()-1){
            holder.itemView.setBackgroundResource(0);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.border_bottom_ffffff_1);
        }
        // dicValue holds the name and the discount rate separated by "!#"
        String[] nameAndRate=listPromotion.get(position).getDicValue().split("!#");
        // The value must hold "!#" followed by a number; "A!#0.9" gives the name "A" and the rate
        // 0.9.
        holder.tvCompany.setText(nameAndRate[0]);
        holder.tvDiscount.setVisibility(View.VISIBLE);
        // The rate is multiplied by 10 before formatting, so 0.9 becomes 9.0 and a minimum cost of
        // 100 yields a line built from priceFormat(100) and periodFormat(9.0).
        holder.tvDiscount.setText(String.format("满%s享受%s折优惠",
                Constants.priceFormat(listPromotion.get(position).getMinCost()),
                Constants.periodFormat(Double.parseDouble(nameAndRate[1])*10)));
        holder.itemView.setOnClickListener(view ->
        {

            // Tapping the checked row clears the selection to -1, and tapping any other row
            // selects it, so a second tap on the same row undoes the first.
            if (selId!=null && listPromotion.get(position).getDicKey()==selId){
                selId=-1;
            }else {
                selId=listPromotion.get(position).getDicKey();
            }

            listener.onItemSelect(listPromotion.get(position), position);
            // A full refresh is needed because the previously checked row, wherever it sits, must
            // lose its mark too.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return listPromotion == null ? 0 : listPromotion.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemCheck;
        TextView tvCompany;
        TextView tvDiscount;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvCompany = itemView.findViewById(R.id.tv_company);
            tvDiscount = itemView.findViewById(R.id.tv_discount_description);
            ivItemCheck = itemView.findViewById(R.id.iv_item_check);
        }
    }

    public interface ItemSelectListener {
        void onItemSelect(DicsBean bean, int position);
    }

    public Integer getSelId() {
        return selId;
    }


    public void setList(List<DicsBean> listPromotion) {
        this.listPromotion = listPromotion;
        notifyDataSetChanged();
    }

    public void setSelId(Integer selId) {
        this.selId = selId;
        notifyDataSetChanged();
    }
}
