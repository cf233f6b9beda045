/*
 * Shows a list of ProcessBean entries as a progress timeline in a RecyclerView, with one
 * item_common_detail row per entry. Each bind turns the entry's opAction code into a status label,
 * fills the operator name and content, and splits subProTime into a date part and a time part. The
 * connector line is hidden on the last row. The adapter stores the caller's list reference and
 * reads it on every bind.
 */
package braneto.com.sighome.sigguanjia.customersource.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customersource.bean.ProcessBean;

public class CustomerFlowAdapter extends RecyclerView.Adapter<CustomerFlowAdapter.MyViewHolder> {

    private Context context;
    private List<ProcessBean> list;

    public CustomerFlowAdapter(Context context, List<ProcessBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Recycled holders may come from the last row, so the other rows must set the line back to
        // VISIBLE explicitly.
        if (list.size() -1 == position){
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // Codes 0 to 7 map to fixed labels; any other code blanks the title so that a recycled row
        // keeps no old label.
        switch (list.get(position).getOpAction()){
            case 0:
                holder.tvTitle.setText("已分配");
                break;
            case 1:
                holder.tvTitle.setText("已去电");
                break;
            case 2:
                holder.tvTitle.setText("已带看");
                break;
            case 3:
                holder.tvTitle.setText("推迟");
                break;
            case 4:
                holder.tvTitle.setText("无效");
                break;
            case 5:
                holder.tvTitle.setText("已签约");
                break;
            case 6:
                holder.tvTitle.setText("取消分配");
                break;
            case 7:
                holder.tvTitle.setText("跟进中");
                break;
            default:
                holder.tvTitle.setText("");
                break;
        }
        holder.progressName.setText(list.get(position).getOpName());
        // The node row is hidden on every bind, and progressNode is never filled here.
        holder.linProgressNode.setVisibility(View.GONE);
        holder.progressContent.setText(list.get(position).getSubProContent());
        // Assumes subProTime has the form "yyyy-MM-dd HH:mm…": characters 5 to 10 give "MM-dd" and
        // 11 to 16 give "HH:mm". A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        holder.progressTime.setText(list.get(position).getSubProTime().substring(5, 10));
        holder.progressTimeDetail.setText(list.get(position).getSubProTime().substring(11, 16));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them instead of
     * searching each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView progressTime;
        TextView progressTimeDetail;
        View vLine;
        TextView tvTitle;
        TextView progressName;
        TextView progressNode;
        TextView progressContent;
        LinearLayout linProgressNode;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            progressTime = itemView.findViewById(R.id.progress_time);
            progressTimeDetail = itemView.findViewById(R.id.progress_time_detail);
            vLine = itemView.findViewById(R.id.view_line);
            tvTitle = itemView.findViewById(R.id.tv_title);
            progressName = itemView.findViewById(R.id.progress_name);
            progressNode = itemView.findViewById(R.id.progress_node);
            progressContent = itemView.findViewById(R.id.progress_content);
            linProgressNode = itemView.findViewById(R.id.lin_progress_node);
        }
    }
}
