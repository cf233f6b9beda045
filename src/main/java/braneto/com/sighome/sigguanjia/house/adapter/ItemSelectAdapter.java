/*
 * Single-choice list of dictionary entries. Each row shows the part of dicValue before "!#", plus
 * a discount line when hasSub is set and a second part exists. Tapping a row's check icon changes
 * selId between that row's dicKey and -1, and getSelId hands the result to the caller. setList and
 * setSelId replace the data or the selection and rebind every row.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.MyViewHolder> {

    private List<Customer.DicsBean> listProof;
    private Context context;
    /**
     * Selected dicKey, where -1 means no choice; the constructor may also pass null.
     */
    private Integer selId = -1;
    private boolean hasSub = false;

    public ItemSelectAdapter(List<Customer.DicsBean> list, Context context, Integer selId, boolean hasSub) {
        listProof = list;
        this.context = context;
        this.selId = selId;
        this.hasSub = hasSub;
    }

    public Integer getSelId() {
        return selId;
    }

    public void setList( List<Customer.DicsBean> list){
        listProof = list;
        notifyDataSetChanged();
    }

    public void setSelId(Integer selId) {
        this.selId = selId;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_select, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // equals compares the values, and a null selId leaves every row unchecked.
        if (selId != null && selId.equals(listProof.get(position).getDicKey())) {
            holder.ivItemCheck.setImageResource(R.drawable.common_checked);
        } else {
            holder.ivItemCheck.setImageResource(R.drawable.common_uncheck);
        }
        // dicValue is split on "!#" into a name and a rate. Without the separator, only the name
        // is shown and the discount line stays hidden.
        String[] nameAndRate = listProof.get(position).getDicValue().split("!#");
        holder.tvCompany.setText(nameAndRate[0]);
        if(hasSub&&nameAndRate.length>1){
            holder.tvDiscount.setVisibility(View.VISIBLE);
            // The rate is multiplied by 10 before formatting, so "0.85" becomes 8.5 and is placed
            // into the 享受%s折 text through Constants.periodFormat.
            holder.tvDiscount.setText(String.format("享受%s折", Constants.periodFormat(Double.parseDouble(nameAndRate[1])*10)));
        }else {
            holder.tvDiscount.setVisibility(View.GONE);
        }
        holder.ivItemCheck.setOnClickListener(v -> {
            // Sets selId to -1 when the == comparison with this row's dicKey holds, and otherwise
            // to this row's dicKey. The position used is the one captured at bind time. All rows
            // are then rebound so the check marks follow selId.
            selId = selId != null && listProof.get(position).getDicKey() == selId ? -1 : listProof.get(position).getDicKey();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return listProof == null ? 0 : listProof.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvDiscount;
        ImageView ivItemCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvDiscount = itemView.findViewById(R.id.tv_discount_description);
            ivItemCheck = itemView.findViewById(R.id.iv_item_check);
        }
    }

}
