/*
 * Shows a full-width drop-down list of CheckItemBean entries under an anchor view and keeps a
 * single checked item in it. The constructor builds the window and list once. A tap unchecks every
 * other item, checks the tapped one, reports its index through SelectItemListener and redraws the
 * list. showAsDown toggles the window, dismiss and a tap on back_view only close it, and isShow
 * reports whether it is on screen.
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
 * 租客分类popup
 */

public class CustomerTypePopup {

    /**
     * The list whose flags are changed on tap; when it is null the adapter is never filled.
     */
    private List<CheckItemBean> data;
    private CustomerTypePopup.SelectItemListener listener;
    private PopupWindow popSelect;
    private RecyclerView rvSelect;
    private PopTopSelectAdapter adapter;

    public CustomerTypePopup(Context context, List<CheckItemBean> data, CustomerTypePopup.SelectItemListener listener) {
        this.data = data;
        this.listener = listener;
        initPopSelect(context);
    }

    //初始化选择弹框
    private void initPopSelect(Context context) {
        View popSelectView = LayoutInflater.from(context).inflate(R.layout.pop_top_select, null);
        // Width fills the parent, and height follows the list content.
        popSelect = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popSelect.setContentView(popSelectView);
        // A transparent background, so only the inflated layout is visible.
        popSelect.setBackgroundDrawable(new ColorDrawable(0));
        // With outside touches and focus both off, taps beyond the window do not close it. It
        // stays open until back_view is tapped, dismiss is called or showAsDown is called again.
        popSelect.setOutsideTouchable(false);
        popSelect.setClippingEnabled(false);
        popSelect.setFocusable(false);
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
                // The listener runs before the redraw but after the loop, so the flags in data
                // already show the new choice.
                if (listener != null) listener.onItemClick(position);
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
        // Toggle: the first call shows the list below baseView, and the next call on the same
        // popup hides it.
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        } else {
            popSelect.showAsDropDown(baseView);
        }
    }

    public boolean isShow() {
        return popSelect != null && popSelect.isShowing();
    }

    public void dismiss() {
        // Does nothing if the window was never built or is already closed.
        if (popSelect == null) return;
        if (popSelect.isShowing()) {
            popSelect.dismiss();
        }
    }

    /**
     * 回调接口
     */
    public interface SelectItemListener {
        void onItemClick(int position);
    }

}
