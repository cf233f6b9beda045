/*
 * Single-choice drop-down list shown under an anchor view in a full-width PopupWindow. The
 * constructor stores the items, a caller-chosen type code and a listener, then builds the popup at
 * once. Tapping a row marks only that row checked, reports type and position, and refreshes the
 * list while the popup stays open. Tapping the backdrop view, or calling showAsDown again, closes
 * it.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.test.PopTopSelectAdapter;

public class BillTopPopup {

    private PopupWindow popSelect;
    RecyclerView rvSelect;
    View backView;
    private SelectItemListener listener;
    PopTopSelectAdapter adapter;
    /**
     * Passed back unchanged with every selection, so a listener shared by several popups can tell
     * which one fired.
     */
    private int type = 0;
    private List<CheckItemBean> data;

    public BillTopPopup(Context context, List<CheckItemBean> data, int type, SelectItemListener listener) {
        this.data = data;
        this.listener = listener;
        this.type = type;
        initPopSelect(context);
    }

    private void initPopSelect(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_top_select, null);
        popSelect = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popSelect.setContentView(contentView);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup or the Back key dismiss it.
        popSelect.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popSelect.setOutsideTouchable(true);
        popSelect.setClippingEnabled(true);
        popSelect.setFocusable(true);
        rvSelect = contentView.findViewById(R.id.rv_top);
        backView = contentView.findViewById(R.id.back_view);
        rvSelect.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopTopSelectAdapter();
        rvSelect.setAdapter(adapter);
        if (data != null) {
            adapter.setNewInstance(data);
        }
        // The beans belong to the list the caller passed in, so their checkable flags change in
        // place; for example, tapping position 2 of four leaves only item 2 checked. Rows exist
        // only when data was non-null, so data is set whenever this runs.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(position).setCheckable(true);
                } else {
                    data.get(i).setCheckable(false);
                }
            }
            if (listener != null) {
                listener.onItemClick(type, position);
            }
            adapter1.notifyDataSetChanged();
        });
        backView.setOnClickListener(v -> {
            if (popSelect.isShowing()) {
                popSelect.dismiss();
            }
        });
    }

    /**
     * Works as a toggle: a call while the popup is open closes it instead of showing it again.
     */
    public void showAsDown(View view) {
        if (popSelect == null) {
            return;
        }
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        } else {
            popSelect.showAsDropDown(view);
        }
    }

    public void dismiss() {
        if (popSelect == null) { return ;}
        if (popSelect.isShowing()) { popSelect.dismiss(); }
    }

    public interface SelectItemListener {
        void onItemClick(int type, int position);
    }

}
