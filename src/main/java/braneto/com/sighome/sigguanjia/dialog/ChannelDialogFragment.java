/*
 * Builds a two-column picker in code, with channel types on the left and the sources of the
 * selected type on the right. Both adapters work on the same ChannelEntity objects, and the
 * fragment owns the selection. On open it selects the channel that holds a selected source. A tap
 * on the left reselects a channel and swaps the sources in the right column. A tap on the right
 * clears the select flag on every source of every channel except the tapped one, then reports it
 * and dismisses the sheet. The list is kept in a field, with a copy in the arguments that
 * channels() falls back to when the field is empty.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.ChannelEntity;

/**
 * Bottom sheet for choosing a renter/customer source (渠道来源): channel types on the left
 * (线上 / 线下), their sources on the right. Tapping a source marks it as the only selected one,
 * tells the listener the channel type (0 online, otherwise offline) and the source, and closes
 * the sheet. The channel list given to newInstance is used (and marked) in place, so a fragment
 * kept by the caller reopens on the source chosen last.
 */
public class ChannelDialogFragment extends DialogFragment {

    /**
     * Arguments key for the copy of the channel list, used when the field holds no list.
     */
    private static final String ARG_CHANNELS = "channels";

    /**
     * Null on any instance not set up through newInstance, such as one recreated from saved state;
     * channels() then reloads it from the arguments.
     */
    private List<ChannelEntity> channels;
    private ChannelChangeListener listener;
    private ChannelDialogMainAdapter mainAdapter;
    private ChannelDialogSubAdapter subAdapter;

    public static ChannelDialogFragment newInstance(List<ChannelEntity> channels) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        // The caller's list is kept as it is, so the select flags set here show up in the caller's
        // entities.
        fragment.channels = channels;
        Bundle args = new Bundle();
        // A new ArrayList goes into the arguments because putSerializable needs a Serializable
        // list; a null input becomes an empty one.
        args.putSerializable(ARG_CHANNELS, channels == null ? new ArrayList<>() : new ArrayList<>(channels));
        fragment.setArguments(args);
        return fragment;
    }

    public void setChannelChangeListener(ChannelChangeListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private List<ChannelEntity> channels() {
        // Restores the list lazily. A saved value that isn't a List yields an empty list, so the
        // picker shows no rows instead of failing.
        if (channels == null) {
            Serializable saved = getArguments() == null ? null : getArguments().getSerializable(ARG_CHANNELS);
            channels = saved instanceof List ? (List<ChannelEntity>) saved : new ArrayList<>();
        }
        return channels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        List<ChannelEntity> list = channels();
        LinearLayout root = DialogViews.panel(context, true);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DialogViews.dp(context, 16);
        header.setPadding(padding, padding, padding, padding);
        TextView title = DialogViews.text(context, "选择渠道来源", 17, DialogViews.TEXT);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = DialogViews.text(context, "取消", 15, DialogViews.GREY);
        close.setOnClickListener(v -> dismiss());
        header.addView(close);
        root.addView(header);
        root.addView(DialogViews.line(context));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        RecyclerView rvMain = new RecyclerView(context);
        rvMain.setBackgroundColor(Color.parseColor("#F5F5F5"));
        rvMain.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView rvSub = new RecyclerView(context);
        rvSub.setLayoutManager(new LinearLayoutManager(context));
        columns.addView(rvMain, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        columns.addView(rvSub, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 300)));

        // Opens on the channel holding the selected source; this is 0 when no source is selected
        // or the list is empty.
        int shown = selectedChannel(list);
        // Exactly one channel is marked, so the left column highlights it; with an empty list
        // nothing is marked.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == shown);
        }
        // A left tap moves the single channel selection, redraws the left column and loads that
        // channel's type and sources into the right column.
        mainAdapter = new ChannelDialogMainAdapter(context, list, position -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(i == position);
            }
            mainAdapter.notifyDataSetChanged();
            subAdapter.setList(list.get(position).getType(), list.get(position).getDics());
        });
        rvMain.setAdapter(mainAdapter);
        // Starts with the sources of the opening channel; an empty list gives the adapter null,
        // which it treats as no rows.
        subAdapter = new ChannelDialogSubAdapter(context, list.isEmpty() ? null : list.get(shown).getDics(), (type, dic) -> {
            // Flags are cleared across all channels, not just the shown one, so only one source in
            // the whole list stays selected. The identity comparison marks the tapped object
            // itself.
            for (ChannelEntity channel : list) {
                if (channel.getDics() == null) {
                    continue;
                }
                for (ChannelEntity.Dic d : channel.getDics()) {
                    d.setSelect(d == dic);
                }
            }
            subAdapter.notifyDataSetChanged();
            // The listener may be absent; the sheet still closes after the selection is stored.
            if (listener != null) {
                listener.onChannelChange(type, dic);
            }
            dismiss();
        });
        if (!list.isEmpty()) {
            // Without this the adapter's type stays at 0, so taps would report every opening
            // channel as online.
            subAdapter.setType(list.get(shown).getType());
        }
        rvSub.setAdapter(subAdapter);
        return root;
    }

    /**
     * The channel holding the selected source, or the first one.
     */
    private static int selectedChannel(List<ChannelEntity> list) {
        // Scans the channels in order and returns the first whose sources include a selected one;
        // channels with no source list are skipped.
        for (int i = 0; i < list.size(); i++) {
            List<ChannelEntity.Dic> dics = list.get(i).getDics();
            if (dics == null) {
                continue;
            }
            for (ChannelEntity.Dic dic : dics) {
                if (dic.isSelect()) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Bottom placement is applied in onStart, once the dialog and its window exist, and is
            // skipped when there is no window.
            DialogViews.bottomWindow(dialog);
        }
    }

    /**
     * Told the chosen source and the type of its channel (0 online, otherwise offline).
     */
    public interface ChannelChangeListener {
        void onChannelChange(int type, ChannelEntity.Dic dic);
    }
}
