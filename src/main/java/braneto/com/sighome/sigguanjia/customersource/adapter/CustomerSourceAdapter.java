/*
 * Lists CustomerListBean entries with name, phone (passed through Constants.phoneMix), village
 * name and time. Clicks are reported to an OnItemClickListener as a ClickTypeEnum together with
 * the row position. A row whose subscribeType is 0 gets a blank status and a change button that
 * sends PRIVATE. Every other row gets a coloured status label and a change button that sends
 * PUBLIC. On those rows the change and follow buttons are shown or hidden through the field
 * isPrivateShowFollowAndChange, which setStatusText writes and setPrivacyButton then reads.
 */
package braneto.com.sighome.sigguanjia.customersource.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customersource.ClickTypeEnum;
import braneto.com.sighome.sigguanjia.customersource.bean.CustomerListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class CustomerSourceAdapter extends RecyclerView.Adapter<CustomerSourceAdapter.MyViewHolder> {
    private List<CustomerListBean> list;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Shared across binds: setStatusText updates it only for statuses 0 to 6. A null or other
     * status leaves the value set while binding an earlier row.
     */
    private boolean isPrivateShowFollowAndChange = true;

    public CustomerSourceAdapter(Context context, List<CustomerListBean> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_source, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        //详情
        holder.itemView.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.DETAIL, position));
        //编辑
        holder.tvSourceEdit.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.EDIT, position));
        //公客/私客转换按钮
        holder.tvChangeType.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.PUBLIC, position));
        //跟进按钮
        holder.tvTodo.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.FOLLOW, position));

        // The tvChangeType, tvTodo and tvSourceEdit listeners set above are replaced further down
        // by ones that read holder.getLayoutPosition() at click time; only the whole-row DETAIL
        // listener keeps the position captured at bind.
        holder.tvSourceName.setText(list.get(position).getSubName());
        holder.tvSourcePhone.setText(Constants.phoneMix(list.get(position).getSubPhone()));
        holder.tvVillageName.setText(list.get(position).getVillageName());
        holder.tvDate.setText(list.get(position).getSubTime());

        //公客不显示跟进状态，私客显示跟进状态
        if (list.get(position).getSubscribeType() != null
                && list.get(position).getSubscribeType() == 0) {
            // A null subscribeType takes the else branch, so it is treated like a private
            // customer.
            holder.tvSourceStatus.setText("");
            setPublicButton(holder);
            // On a public row the change button asks to convert to private, so it sends PRIVATE.
            holder.tvChangeType.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.PRIVATE, holder.getLayoutPosition()));
        } else {
            // Has to run before setPrivacyButton, because it updates the flag passed on the next
            // line.
            setStatusText(holder.tvSourceStatus, list.get(position).getStatus());
            setPrivacyButton(holder, isPrivateShowFollowAndChange);
            // On a private row the change button sends PUBLIC.
            holder.tvChangeType.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.PUBLIC, holder.getLayoutPosition()));
        }
        //跟进按钮
        holder.tvTodo.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.FOLLOW, holder.getLayoutPosition()));
        //编辑
        holder.tvSourceEdit.setOnClickListener(v -> listener.onItemClick(ClickTypeEnum.EDIT, holder.getLayoutPosition()));
    }


    /**
     * A public row hides the follow button and shows the change and edit buttons.
     */
    private void setPublicButton(MyViewHolder holder){
        holder.tvTodo.setVisibility(View.GONE);
        holder.tvChangeType.setText("转为私客");
        holder.tvChangeType.setVisibility(View.VISIBLE);
        holder.tvSourceEdit.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field with the same name. This method leaves tvSourceEdit
     * unchanged, so its visibility stays as set by an earlier bind or by the layout.
     */
    private void setPrivacyButton(MyViewHolder holder, boolean isPrivateShowFollowAndChange){
        holder.tvChangeType.setText("转为公客");
        holder.tvChangeType.setVisibility(isPrivateShowFollowAndChange ? View.VISIBLE : View.GONE);
        holder.tvTodo.setVisibility(!isPrivateShowFollowAndChange ? View.GONE : View.VISIBLE);
    }


    /**
     * Example: status 5 gives "无效" in #C0C4CC and sets the flag false, which hides the change and
     * follow buttons; status 2 gives "已去电" in #4D9AFF and sets it true. A null or unknown status
     * gives empty text in #FFFFFF and leaves the flag as it was.
     */
    private void setStatusText(TextView textView, Integer status) {
        String text = "";
        String color = "#FFFFFF";
        if (status != null) {
            switch (status) {
                case 0:
                    text = "未跟进";
                    color = "#FF8484";
                    isPrivateShowFollowAndChange = true;
                    break;
                case 1:
                    text = "跟进中";
                    color = "#FF9F40";
                    isPrivateShowFollowAndChange = true;
                    break;
                case 2:
                    text = "已去电";
                    color = "#4D9AFF";
                    isPrivateShowFollowAndChange = true;
                    break;
                case 3:
                    text = "已带看";
                    color = "#2AC682";
                    isPrivateShowFollowAndChange = true;
                    break;
                case 4:
                    text = "推迟";
                    color = "#FF8484";
                    isPrivateShowFollowAndChange = true;
                    break;
                case 5:
                    text = "无效";
                    color = "#C0C4CC";
                    isPrivateShowFollowAndChange = false;
                    break;
                case 6:
                    text = "已签约";
                    color = "#4D9AFF";
                    isPrivateShowFollowAndChange = false;
                    break;
            }
        }
        textView.setText(text);
        // Color.parseColor accepts these "#RRGGBB" strings and throws IllegalArgumentException on
        // a malformed one.
        textView.setTextColor(Color.parseColor(color));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return list == null ? 0 : list.size();
    }


    /**
     * Static, so a holder keeps no reference to the adapter; it caches the row's child views once
     * per inflation.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSourceName;
        TextView tvSourcePhone;
        TextView tvSourceStatus;
        TextView tvVillageName;
        TextView tvDate;
        TextView tvSourceEdit, tvChangeType, tvTodo;
        ImageView ivItemPhone;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvSourceName = itemView.findViewById(R.id.tv_source_name);
            tvSourcePhone = itemView.findViewById(R.id.tv_source_phone);
            tvSourceStatus = itemView.findViewById(R.id.tv_source_status);
            tvVillageName = itemView.findViewById(R.id.tv_village_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSourceEdit = itemView.findViewById(R.id.tv_source_edit);
            tvChangeType = itemView.findViewById(R.id.tv_change_type);
            tvTodo = itemView.findViewById(R.id.tv_todo);
            ivItemPhone = itemView.findViewById(R.id.iv_item_phone);
        }

    }

    /**
     * The position is the adapter row index, so the receiver can look up the clicked bean in the
     * same list it passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(ClickTypeEnum clickTypeEnum, int position);
    }
}
