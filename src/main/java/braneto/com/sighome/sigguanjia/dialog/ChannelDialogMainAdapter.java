/*
 * Draws each channel as a centred 48dp text row built in code, colours it from the channel's
 * select flag, and passes taps back by position. It keeps no selection of its own and reads the
 * caller's list at bind time. The caller must therefore change the flags and call
 * notifyDataSetChanged for the highlight to move.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.bean.ChannelEntity;

/**
 * Left column of the channel picker: one row per channel type (线上 for type 0, 线下 otherwise),
 * the selected one white with blue text, the others grey. A tap reports the row's position; the
 * caller updates the selection.
 */
public class ChannelDialogMainAdapter extends RecyclerView.Adapter<ChannelDialogMainAdapter.Row> {

    private final Context context;
    /**
     * The caller's list, not a copy; a null list shows no rows.
     */
    private final List<ChannelEntity> list;
    private final OnItemClickListener listener;

    public ChannelDialogMainAdapter(Context context, List<ChannelEntity> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Supplies a vertical layout manager when the RecyclerView has none, so the adapter also
        // works when attached on its own; an existing manager is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 48)));
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        ChannelEntity channel = list.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(channel.getType() == 0 ? "线上" : "线下");
        view.setTextColor(channel.isSelect() ? DialogViews.BLUE : DialogViews.TEXT);
        view.setBackgroundColor(channel.isSelect() ? Color.WHITE : Color.parseColor("#F5F5F5"));
        view.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a row that has moved since
            // binding reports its current index. A row being removed gives NO_POSITION and is
            // ignored.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so onBindViewHolder only runs when the list has rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Told the position of the tapped channel.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Row extends RecyclerView.ViewHolder {
        Row(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
