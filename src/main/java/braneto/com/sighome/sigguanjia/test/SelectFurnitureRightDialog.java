/*
 * A dialog for editing the caller's RepairItemBean list in place through GearSelectAdapter, with a
 * way to undo those edits. The constructor stores a deep copy of the list as a snapshot. Commit
 * dismisses and keeps the edits, then tells the listener. The v_left view dismisses and restores
 * the snapshot. Reset restores the snapshot and leaves the dialog open.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.repair.adapter.GearSelectAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.RepairItemBean;
import braneto.com.sighome.sigguanjia.utils.JsonUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;

public class SelectFurnitureRightDialog extends AbstractBaseDialog {

    /**
     * The caller's own list; every edit and restore mutates it in place, so the caller sees the
     * result without a return value.
     */
    private List<RepairItemBean> itemList;
    /**
     * Snapshot taken at construction. If deepCopy throws, it stays empty and a later restore
     * clears itemList without refilling it.
     */
    private List<RepairItemBean> resetList = new ArrayList<>();
    private Context mContext;
    private GearSelectAdapter adapter;
    private ConfirmListener listener;

    public SelectFurnitureRightDialog(Context context, List<RepairItemBean> itemList, ConfirmListener listener) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.itemList = itemList;
        this.listener = listener;


        resetList.clear();
        try {
            resetList.addAll(JsonUtils.deepCopy(itemList));
        } catch (Exception e) {
            LogX.e(e.getMessage());
        }
        // Called in the constructor, so the transparent background is in place before onCreate
        // sets the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_right_furniture);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        TextView tvReset = findViewById(R.id.tv_reset);
        TextView tvCommit = findViewById(R.id.tv_commit);
        View vLeft = findViewById(R.id.v_left);
        RecyclerView rvItemOne = findViewById(R.id.rv_item_one);

        // Dismisses first, then overwrites itemList with the snapshot, so edits made while the
        // dialog was open are discarded.
        vLeft.setOnClickListener(v -> {
            dismiss();

            itemList.clear();
            try {
                // Copying again leaves the snapshot untouched by later edits to the restored
                // items, so restoring can be repeated.
                itemList.addAll(JsonUtils.deepCopy(resetList));
                // adapter is assigned at the end of initView, before any click can fire.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogX.e(e.getMessage());
            }


        });
        // Commit leaves itemList as edited. The listener gets no arguments and must read the list
        // it passed in.
        tvCommit.setOnClickListener(v -> {
            dismiss();

            if (listener != null) {
                listener.onConfirmClick();
            }

        });
        // Same restore as v_left, but the dialog stays open for further edits.
        tvReset.setOnClickListener(v -> {
            itemList.clear();
            try {
                itemList.addAll(JsonUtils.deepCopy(resetList));
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogX.e(e.getMessage());
            }


        });
        rvItemOne.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given the same itemList instance, so a clear and addAll followed by
        // notifyDataSetChanged refreshes what is shown.
        rvItemOne.setAdapter(adapter = new GearSelectAdapter(mContext, itemList));

    }

    /**
     * Callback for commit only; dismissing through v_left does not call it.
     */
    public interface ConfirmListener {

        void onConfirmClick();
    }


}
