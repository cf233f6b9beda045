/*
 * Shows the approval history of one record as a vertical timeline, one FlowBean per row. Each row
 * shows an action title from the flow status, the operator, an optional approval level, the
 * comment, and the date and time cut from createTime. The connector line is hidden on the last row
 * to end the timeline. Call setVerifyType before the list is bound, because it changes the wording
 * of status 3.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;

public class CommonDetailAdapter extends RecyclerView.Adapter<CommonDetailAdapter.MyViewHolder> {

    private Context context;
    private List<FlowBean> list;
    /**
     * Starts at -1, so status 3 reads "审核撤销" until setVerifyType(7) is called.
     */
    private int verifyType=-1;

    public CommonDetailAdapter(Context context, List<FlowBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public CommonDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CommonDetailAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Only the last row hides its connector. All other rows set it visible again, which
        // matters because holders are recycled.
        if (list.size() - 1 == i) {
            myViewHolder.vLine.setVisibility(View.GONE);
        } else {
            myViewHolder.vLine.setVisibility(View.VISIBLE);
        }

        // Statuses 1 to 4 each set a title. Any other value leaves the title as it was, possibly
        // text from a recycled row.
        switch (list.get(i).getStatus()){
            case 1: myViewHolder.tvTitle.setText("审核通过");
            break;
            case 2: myViewHolder.tvTitle.setText("审核驳回");
            break;
            // Only verifyType 7 uses "审核撤回"; every other type uses "审核撤销".
            case 3: myViewHolder.tvTitle.setText(verifyType==7?"审核撤回":"审核撤销");
            break;
            case 4: myViewHolder.tvTitle.setText("审核申请");
            break;
        }

        myViewHolder.progressName.setText(list.get(i).getOperatorName());
        // Level 0 hides the node row. Level 2 shows "2级节点".
        if (list.get(i).getLevel() == 0){
            myViewHolder.linProgressNode.setVisibility(View.GONE);
        }else {
            myViewHolder.progressNode.setText(String.format("%d级节点",list.get(i).getLevel()));
            myViewHolder.linProgressNode.setVisibility(View.VISIBLE);
        }

        myViewHolder.progressContent.setText(list.get(i).getContent());

        myViewHolder.progressTime.setText(list.get(i).getCreateTime().substring(5, 10));
        myViewHolder.progressTimeDetail.setText(list.get(i).getCreateTime().substring(11, 16));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * An inner, not static, class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView progressTime, progressNode, progressName, progressContent, progressTimeDetail,tvTitle;
        View vLine;
        LinearLayout linProgressNode;

        public MyViewHolder(View itemView) {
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
