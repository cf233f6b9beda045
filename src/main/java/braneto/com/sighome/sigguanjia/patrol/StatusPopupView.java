/*
 * Shows a full-width drop-down list of status filters below an anchor view and reports the chosen
 * entry through SelectItemListener. Single selection is kept in the CheckItemBean list itself
 * through each item's checkable flag. The adapter shares that list and is refreshed after each
 * click. The popup is built once in the constructor; showAsDown toggles it and dismiss hides it.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.test.PopTopSelectAdapter;

public class StatusPopupView {

    /**
     * Either the caller's list or the built-in defaults; the click handler changes the items'
     * checkable flags in place.
     */
    private List<CheckItemBean> data;
    private SelectItemListener listener;

    private PopupWindow popSelect;

    PopTopSelectAdapter adapter;
    RecyclerView rvSelect;


    /**
     * Delegates to the adapter.
     */
    public RecyclerView getAdapterView() {
        return adapter.getRecyclerView();
    }

    public StatusPopupView(Context context, List<CheckItemBean> data, SelectItemListener listener) {

        // With no list given, the four default entries are used.
        if (data == null)
            this.data = initPopData();
        else this.data = data;
        this.listener = listener;
        initPopSelect(context);
    }

    /**
     * Codes are -1 for all, 0 not inspected, 1 pass and 2 fail; only the first entry starts
     * checked.
     */
    private List<CheckItemBean> initPopData() {

        List<CheckItemBean> list = new ArrayList<>();
        CheckItemBean item = new CheckItemBean();
        item.setName("全部");
        item.setCode(-1);
        item.setCheckable(true);
        list.add(item);

        CheckItemBean item2 = new CheckItemBean();
        item2.setName("未巡检");
        item2.setCode(0);
        item2.setCheckable(false);
        list.add(item2);

        CheckItemBean item3 = new CheckItemBean();
        item3.setName("合格");
        item3.setCode(1);
        item3.setCheckable(false);
        list.add(item3);

        CheckItemBean item4 = new CheckItemBean();
        item4.setName("不合格");
        item4.setCode(2);
        item4.setCheckable(false);
        list.add(item4);

        return list;
    }

    private void initPopSelect(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_top_select, null);
        // Full width, height follows the list's content.
        popSelect = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popSelect.setContentView(view);

        //设置背景使得点击外面PopupWindow隐藏
        popSelect.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popSelect.setOutsideTouchable(true);
        popSelect.setClippingEnabled(true);
        popSelect.setFocusable(true);

        rvSelect = view.findViewById(R.id.rv_top);
        rvSelect.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopTopSelectAdapter();
        rvSelect.setAdapter(adapter);

        if (data != null) {
            adapter.setNewInstance(data);
        }

        // Clicking row 2 marks item 2 checkable and clears every other one, so exactly one entry
        // is selected afterwards. The listener gets the clicked item, and the whole list is then
        // redrawn.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(position).setCheckable(true);
                } else {
                    data.get(i).setCheckable(false);
                }
            }
            if (listener != null) {
                listener.onItemClick(data.get(position));
            }
            adapter.notifyDataSetChanged();
        });

        // The back_view area inside the layout also closes the popup.
        view.findViewById(R.id.back_view).setOnClickListener(v -> dismiss());

    }


    /**
     * Acts as a toggle: a second call while showing closes the popup instead of showing it again.
     */
    public void showAsDown(View anchor) {
        if (popSelect == null) {
            return;
        }
        if (popSelect.isShowing())
            popSelect.dismiss();
        else {
            popSelect.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (popSelect == null) {
            return;
        }
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        }
    }


    public interface SelectItemListener {
        void onItemClick(CheckItemBean itemBean);
    }

}
