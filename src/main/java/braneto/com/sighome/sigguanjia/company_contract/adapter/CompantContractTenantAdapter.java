/*
 * Shows the tenants signed under a company contract as rows of name and phone, and reports taps to
 * an optional listener. The list given to the constructor is used as it is, so the caller's later
 * changes appear once the adapter is notified. Each row offers a delete tap and a tap on the whole
 * row for details, and both pass the row's position on.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

/**
 * 企业签约租客适配器
 */
public class CompantContractTenantAdapter extends RecyclerView.Adapter<CompantContractTenantAdapter.MyViewholder> {

    private List<RenterAddDTO> list;
    private Context mContext;
    private ItemClickListener listener;

    public CompantContractTenantAdapter(Context mContext, List<RenterAddDTO> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Returns the adapter so the call can be chained after construction; with no listener, or a
     * null one, both taps do nothing.
     */
    public CompantContractTenantAdapter setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewholder(LayoutInflater.from(mContext).inflate(R.layout.item_company_contract_tenant, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewholder holder, int position) {
        // Name and phone are joined with " | "; a null field is shown as the text "null" by string
        // concatenation.
        holder.signTenant.setText(list.get(position).getRenterName() + " | " + list.get(position).getRenterPhone());
        // The position is the one captured at bind time, so after removing an item the caller must
        // notify the adapter for the rows to rebind with current positions.
        holder.tvOperation.setOnClickListener(view -> { //删除
            if (listener != null) {
                listener.deleteClick(position);
            }
        });
        holder.itemView.setOnClickListener(view -> {  //点击查看签约租客详情
            if (listener != null) {
                listener.viewDetailClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    public interface ItemClickListener {
        void deleteClick(int position);

        void viewDetailClick(int position);
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        TextView signTenant;
        TextView tvOperation;

        public MyViewholder(View itemView) {
            super(itemView);
            tvOperation = itemView.findViewById(R.id.tvOperation);
            signTenant = itemView.findViewById(R.id.signTenant);
        }
    }
}
