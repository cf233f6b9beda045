/*
 * Shows contract attachments grouped by category. Each outer row holds a title and a nested
 * RecyclerView. On every bind, that nested view gets a fresh AttachmentAdapter over the category's
 * own file list, so file thumbnails and preview clicks are handled there.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractFilesActivity;

public class ContractFileCategoryAdapter extends RecyclerView.Adapter<ContractFileCategoryAdapter.MyViewHolder> {

    private Context context;
    private List<ContractFilesActivity.DataBean> list;

    public ContractFileCategoryAdapter(Context context, List<ContractFilesActivity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_contract_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        // A new inner adapter is built on each bind, so a recycled row always shows the files of
        // its current category and never a previous one's.
        holder.rvFile.setAdapter(new AttachmentAdapter(context, list.get(position).getItemList()));
    }

    @Override
    public int getItemCount() {
        // A null category list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RecyclerView rvFile;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rvFile = itemView.findViewById(R.id.rv_file);
        }
    }
}
