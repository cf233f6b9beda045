/*
 * Shows a two-level channel picker in a PopupWindow: a main list of channels and a sub list with
 * the selected channel's entries. Selection lives in the shared ChannelEntity and Dic objects
 * through their select flags, which both adapters read. Tapping a main item selects only that
 * channel and loads its entries into the sub list. Tapping an entry toggles it, clears every other
 * entry, reports it to the listener and closes the popup. showAsDown toggles visibility, then
 * syncs the main selection with whichever entry is selected.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogMainAdapter;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogSubAdapter;

/**
 * 渠道类型选择弹框
 */
public class ChannelTypePopup {

    private List<ChannelEntity> channelList;
    private Context context;

    private PopupWindow popupChannel;
    private RecyclerView rvChannelMain;
    private RecyclerView rvChannelSub;

    private ChannelDialogMainAdapter channelDialogMainAdapter;
    private ChannelDialogSubAdapter channelDialogSubAdapter;
    private SelectItemListener listener;

    /**
     * channelList must have at least one entry, since initPopView reads index 0 to fill the sub
     * list.
     */
    public ChannelTypePopup(Context context, List<ChannelEntity> channelList, SelectItemListener listener) {
        this.context = context;
        this.channelList = channelList;
        this.listener = listener;
        initPopView(context);
    }

    private void initPopView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_custom_channel, null);
        // A transparent background with outside touch and focus off means taps outside the content
        // do not close it. The back_view click and an entry selection are the ways it closes
        // itself.
        popupChannel = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupChannel.setContentView(view);
        popupChannel.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupChannel.setOutsideTouchable(false);
        popupChannel.setClippingEnabled(false);
        popupChannel.setFocusable(false);
        View backView = view.findViewById(R.id.back_view);
        backView.setOnClickListener(view1 -> dismiss());
        rvChannelMain = view.findViewById(R.id.rv_channel_main);
        rvChannelSub = view.findViewById(R.id.rv_channel_sub);

        // Sets select true only on the tapped channel and false on the others. Skipping the tapped
        // one when it is already selected changes nothing, since it would be set true again. The
        // sub list is then refilled with that channel's type and entries.
        channelDialogMainAdapter = new ChannelDialogMainAdapter(context, channelList, position -> {
            for (int i = 0; i < channelList.size(); i++) {
                if (position != i || !channelList.get(i).isSelect()) {
                    channelList.get(i).setSelect(position == i);
                }
            }
            channelDialogMainAdapter.notifyDataSetChanged();
            channelDialogSubAdapter.setList(channelList.get(position).getType(), channelList.get(position).getDics());
        });
        rvChannelMain.setAdapter(channelDialogMainAdapter);
        // Entry selection is global across all channels, so at most one Dic is selected after any
        // tap.
        channelDialogSubAdapter = new ChannelDialogSubAdapter(context, channelList.get(0).getDics(), (position1, dic) -> {
            for (ChannelEntity channel : channelList) {
                List<ChannelEntity.Dic> dics = channel.getDics();
                if (dics == null || dics.isEmpty()) {
                    continue;
                }
                for (ChannelEntity.Dic d : dics) {
                    // Matches on both parentKey and dicKey, so an entry is selected only if it is
                    // the tapped one and was not already selected. Example: tapping a selected
                    // entry clears it, and every flag ends up false.
                    d.setSelect(dic.getParentKey() == d.getParentKey() && dic.getDicKey() == d.getDicKey() && !d.isSelect());
                }
            }

            channelDialogSubAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(position1, dic);
            }
            // The listener gets the entry even when the tap just cleared its selection, so callers
            // should check dic.isSelect().
            dismiss();
        });
        channelDialogSubAdapter.setType(channelList.get(0).getType());
        rvChannelSub.setAdapter(channelDialogSubAdapter);
    }


    public interface SelectItemListener {
        void onItemClick(Integer id, ChannelEntity.Dic dic);
    }

    /**
     * Each call flips between shown and hidden, but the selection sync below runs either way.
     */
    public void showAsDown(View view) {
        if (popupChannel == null) {
            return;
        }
        if (popupChannel.isShowing()) {
            popupChannel.dismiss();
        } else {
            popupChannel.showAsDropDown(view);
        }

        // found records whether any channel holds a selected entry. It decides whether channel 0
        // becomes the fallback selection.
        boolean found = false;
        outer:
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).getDics() == null
                    || channelList.get(i).getDics().isEmpty()) {
                channelList.get(i).setSelect(false);
                // Example: channels A with no entries, B with entry 2 selected, and C. A and C end
                // up unselected and B selected, with the sub list scrolled to index 2. If no entry
                // were selected anywhere, the pass at the last channel selects channel 0 and shows
                // its entries.
                if (i == channelList.size() - 1 && !found) {
                    channelList.get(0).setSelect(true);
                    channelDialogSubAdapter.setList(channelList.get(0).getType(), channelList.get(0).getDics());
                }
                continue;
            }
            // The first selected entry wins. Its channel is marked selected, its list is shown and
            // scrolled to that entry, and the outer loop moves to the next channel.
            for (int j = 0; j < channelList.get(i).getDics().size(); j++) {
                if (channelList.get(i).getDics().get(j).isSelect()) {
                    channelList.get(i).setSelect(true);
                    found = true;
                    channelDialogSubAdapter.setList(channelList.get(i).getType(), channelList.get(i).getDics());
                    rvChannelSub.smoothScrollToPosition(j);
                    continue outer;
                }
            }
            channelList.get(i).setSelect(false);
            // Same fallback as above, for a last channel that has entries but none selected.
            if (i == channelList.size() - 1 && !found) {
                channelList.get(0).setSelect(true);
                channelDialogSubAdapter.setList(channelList.get(0).getType(), channelList.get(0).getDics());
            }
        }
        channelDialogMainAdapter.notifyDataSetChanged();

    }

    /**
     * False as well when the popup has not been created.
     */
    public boolean isShow() {
        return popupChannel != null && popupChannel.isShowing();
    }

    public void dismiss() {
        if (popupChannel == null) {
            return;
        }
        if (popupChannel.isShowing()) {
            popupChannel.dismiss();
        }
    }
}
