/*
 * Shows a full-width drop-down selection list under an anchor view and keeps one checked
 * CheckItemBean. The constructor builds the window once and stores a caller-chosen type. A tap
 * unchecks every other item, checks the tapped one, and sends both type and index to
 * SelectItemListener before redrawing. showAsDown toggles the window, and dismiss or a tap on
 * back_view close it.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.test.PopTopSelectAdapter;

/**
 * 顶部下拉选择popup
 */

public class DeviceTopPopup {

    private List<CheckItemBean> data;
    private SelectItemListener listener;
    private PopupWindow popSelect;
    RecyclerView rvSelect;
    /**
     * A caller-chosen tag returned unchanged with every selection, so one listener can tell
     * several of these popups apart.
     */
    private int type = 0;
    PopTopSelectAdapter adapter;

    /**
     * Returns the list view the adapter was attached to in initPopSelect.
     */
    public RecyclerView getAdapterView() {
        return adapter.getRecyclerView();
    }

    public DeviceTopPopup(Context context, List<CheckItemBean> data, int type, SelectItemListener listener) {
        this.data = data;
        this.listener = listener;
        this.type = type;
        initPopSelect(context);
    }

    //初始化选择弹框
    private void initPopSelect(Context context) {
        View popSelectView = LayoutInflater.from(context).inflate(R.layout.pop_top_select, null);
        popSelect = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popSelect.setContentView(popSelectView);
        popSelect.setBackgroundDrawable(new ColorDrawable(0));
        // This window takes focus and accepts outside touches. With a background drawable set,
        // PopupWindow then closes on a tap outside it or on the back key.
        popSelect.setOutsideTouchable(true);
        popSelect.setClippingEnabled(true);
        popSelect.setFocusable(true);
        rvSelect = popSelectView.findViewById(R.id.rv_top);
        rvSelect.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PopTopSelectAdapter();
        rvSelect.setAdapter(adapter);
        if (data != null) {
            adapter.setNewInstance(data);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                //刷新选中状态
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setCheckable(true);
                    } else {
                        data.get(i).setCheckable(false);
                    }
                }
                // The flags are already updated here, and the redraw follows the callback.
                if (listener != null) listener.onItemClick(type, position);
                adapter.notifyDataSetChanged();

            }
        });

        popSelectView.findViewById(R.id.back_view).setOnClickListener(view -> dismiss());

    }


    /**
     * 展示在baseView的正下面
     *
     * @param baseView
     */
    public void showAsDown(View baseView) {
        if (popSelect == null) return;
        // Toggle: showing it again while open closes it instead of re-anchoring it.
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        } else {
            popSelect.showAsDropDown(baseView);
        }
    }

    public void dismiss() {
        if (popSelect == null) return;
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        }
    }

    /**
     * 回调接口
     */
    public interface SelectItemListener {
        void onItemClick(int type, int position);
    }

}
