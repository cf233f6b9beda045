/*
 * Lists channels as tappable cards and highlights the one whose id equals selId. A tap reports
 * only the row position to the listener. The caller maps that position to a channel and calls
 * setSelId, which stores the id and rebinds every row so exactly the matching card gets the blue
 * background. Until setSelId is called, selId is -1, so no card is highlighted unless a channel's
 * id is -1.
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
import braneto.com.sighome.sigguanjia.person_contract.bean.ChannelBean;

public class ChannelSelAdapter extends RecyclerView.Adapter<ChannelSelAdapter.MyViewHolder> {

    private Context context;
    private List<ChannelBean> list;
    /**
     * This holds a channel id, not a row position; it is compared with getId() during binding.
     */
    private int selId = -1;
    private OnChannelClickListener listener;

    public ChannelSelAdapter(Context context, List<ChannelBean> list, OnChannelClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_list_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both backgrounds are set explicitly, so a recycled card that was selected loses the
        // highlight when rebound.
        holder.itemView.setBackgroundResource(selId == list.get(position).getId() ?
                R.drawable.card_bg_select_blue : R.drawable.card_bg_default_gray);
        ((TextView) holder.itemView).setText(list.get(position).getAgencyName());
        // The listener must be non-null; it receives the bind-time position.
        holder.itemView.setOnClickListener(view -> listener.onChannelClick(position));
    }

    public void setSelId(int id){
        this.selId = id;
        // A full refresh is used because both the old and the new selected rows must change
        // background.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvAgencyName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The layout root itself must be a TextView, since it is cast directly instead of
            // looked up by id.
            tvAgencyName = (TextView) itemView;
        }
    }

    public interface OnChannelClickListener{
        void onChannelClick(int position);
    }
}
