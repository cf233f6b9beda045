/*
 * Shows one channel's sources as padded 48dp text rows built in code, and reports each tap with
 * the channel type held in the adapter. The adapter copies the sources into its own list, so
 * setList is the way to show another channel. The Dic objects themselves are shared, so select
 * flags set by the caller appear after a notify. The type must be set through setType or setList
 * to match the sources, because taps report it as it stands.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.ChannelEntity;

/**
 * Right column of the channel picker: the sources of the channel shown (selected ones blue with
 * a check mark). A tap reports the channel type (0 online, otherwise offline) with the source;
 * the caller updates the selection.
 */
public class ChannelDialogSubAdapter extends RecyclerView.Adapter<ChannelDialogSubAdapter.Row> {

    private final Context context;
    /**
     * The adapter's own list of the shared Dic objects; only the constructor and setList change
     * it.
     */
    private final List<ChannelEntity.Dic> list = new ArrayList<>();
    private final OnItemClickListener listener;
    /**
     * Channel type reported with each tap; it stays 0 until setType or setList sets it.
     */
    private int type;

    public ChannelDialogSubAdapter(Context context, List<ChannelEntity.Dic> list, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list starts the column empty.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * The type of the channel whose sources are shown.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Shows the sources of another channel.
     */
    public void setList(int type, List<ChannelEntity.Dic> dics) {
        // The type changes together with the sources, so a tap never pairs one channel's source
        // with another channel's type.
        this.type = type;
        list.clear();
        if (dics != null) {
            list.addAll(dics);
        }
        // A whole-list refresh, because the rows now belong to a different channel.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = DialogViews.dp(context, 16);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 48)));
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Row holder, int position) {
        ChannelEntity.Dic dic = list.get(position);
        TextView view = (TextView) holder.itemView;
        // A selected source gets two spaces and a check mark after its name, plus blue text. Rows
        // are rebuilt on each bind, so the mark goes away once the flag is cleared.
        view.setText(dic.isSelect() ? dic.getDicValue() + "  ✓" : dic.getDicValue());
        view.setTextColor(dic.isSelect() ? DialogViews.BLUE : DialogViews.TEXT);
        view.setOnClickListener(v -> {
            // The position is taken at tap time and checked for NO_POSITION, so a row being
            // removed reports nothing.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(type, list.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Told the channel type and the tapped source.
     */
    public interface OnItemClickListener {
        void onItemClick(int type, ChannelEntity.Dic dic);
    }

    static class Row extends RecyclerView.ViewHolder {
        Row(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
