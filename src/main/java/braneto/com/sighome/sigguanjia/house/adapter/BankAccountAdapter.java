/*
 * Shows a list of bank cards, one row per card with the holder name, the card number in groups of
 * four, a shortened bank name with its branch, and a selection mark. Row taps and edit taps go to
 * the listener with the adapter position. setBankId picks which card id shows the mark and rebinds
 * every row.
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
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.MyViewHolder> {

    private List<FeeBillPayDTO.BankCardBean> list;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Id of the card whose row shows the selection mark. It is 0 when nothing is chosen, because
     * setBankId maps null to 0.
     */
    private Integer bankId = 0;

    public BankAccountAdapter(Context context, List<FeeBillPayDTO.BankCardBean> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_account_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The lambda calls getLayoutPosition at click time, so the reported position follows the
        // row even after it is rebound to another index.
        holder.itemView.setOnClickListener(v -> listener.onClick(holder.getLayoutPosition()));
        holder.tvCardName.setText(list.get(position).getCardHolder());
        // Inserts a space after every run of four characters. For example, "1234567812" becomes
        // "1234 5678 12", and "12345678" becomes "1234 5678 " with a trailing space.
        holder.tvCardNumber.setText(list.get(position).getBankcardNum().replaceAll("(.{4})", "$1 "));
        String bankName = list.get(position).getBankcardName();
        // Names longer than ten characters keep their first ten characters plus "...". An
        // eleven-character name shows ten characters and the ellipsis, and a ten-character name is
        // unchanged.
        bankName = bankName.length() > 10 ? bankName.substring(0, 10) + "..." : bankName;
        holder.tvBankName.setText(bankName + " | " + list.get(position).getBranchName());

        holder.tvEdit.setOnClickListener(v -> listener.onEdit(holder.getLayoutPosition()));

        // equals compares the boxed ids by value, so only rows whose id matches bankId show the
        // mark.
        if (list.get(position).getId().equals(bankId)) {
            holder.ivSelHint.setVisibility(View.VISIBLE);
        } else {
            holder.ivSelHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCardName;
        TextView tvCardNumber;
        TextView tvBankName;
        TextView tvEdit;
        ImageView ivSelHint;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCardName = itemView.findViewById(R.id.tv_card_name);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            tvBankName = itemView.findViewById(R.id.tv_bank_name);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            ivSelHint = itemView.findViewById(R.id.iv_sel_hint);
        }
    }

    public void setBankId(Integer id) {
        // A null id clears the selection by falling back to 0. notifyDataSetChanged then rebinds
        // every row, so the previously marked row loses its mark.
        if (id == null) {
            bankId = 0;
        } else {
            bankId = id;
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int pos);

        void onEdit(int pos);
    }
}
