/*
 * Bottom sheet that lists Customer.DicsBean entries through an ItemSelectAdapter. When the next
 * button is tapped, it dismisses itself and reports the adapter's selected id to an
 * ItemSelectListener; the close icon only dismisses. The list, the hasSub flag and any preset
 * selection reach the adapter in onCreate, so setSelId can be called before show. setTitle and
 * setList use the title view and the adapter, and so work only after onCreate has run.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.house.adapter.ItemSelectAdapter;

public class ItemSelectDialog extends AbstractBaseDialog {
    /**
     * Starts as an empty list so the adapter still gets data when the constructor without a list
     * is used.
     */
    private List<Customer.DicsBean> listProof = new ArrayList<>(); //选择条目数据
    private boolean hasSub = false;
    private TextView title;
    private ItemSelectAdapter adapter;
    private ItemSelectListener listener;
    /**
     * Preset selection, stored so that a value set before the dialog is shown still reaches the
     * adapter created in onCreate.
     */
    private Integer selId;

    public ItemSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * @param listProof 条目列表
     * @param listener 回调
     * @param hasSub  是否有子项
     */
    public ItemSelectDialog(Context context, List<Customer.DicsBean> listProof, ItemSelectListener listener, boolean hasSub) {
        super(context, R.style.CustomDialog);
        this.listProof = listProof;
        this.listener = listener;
        this.hasSub = hasSub;
    }

    public ItemSelectDialog(Context context, ItemSelectListener listener, boolean hasSub) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        this.hasSub = hasSub;
    }

    protected ItemSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_item);
        Window window = getWindow();
        // Removing the decor padding and using MATCH_PARENT width with BOTTOM gravity makes the
        // sheet span the screen edge to edge at the bottom, with a height that fits its content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Touches outside the sheet do not dismiss it.
        setCanceledOnTouchOutside(false);
        title = findViewById(R.id.tv_dialog_title);
        findViewById(R.id.iv_item_close).setOnClickListener(view -> dismiss());
        // The listener gets the adapter's current selection rather than selId, so a choice made in
        // the list wins over the preset.
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            this.dismiss();
            if (listener != null){
                listener.onItemSelect(adapter.getSelId());
            }
        });
        adapter = new ItemSelectAdapter(listProof, getContext(), selId, hasSub);
        ((RecyclerView) findViewById(R.id.rv_item_select)).setAdapter(adapter);
    }

    /**
     * Needs onCreate to have run, because title is only assigned there.
     */
    public void setTitle(final String titleTxt){
        title.setText(titleTxt);
    }

    /**
     * Needs onCreate to have run, because the adapter is created there.
     */
    public void setList(List<Customer.DicsBean> list){
        this.listProof = list;
        adapter.setList(listProof);
    }

    /**
     * Works before or after onCreate: an early call is only stored and is picked up when the
     * adapter is built.
     */
    public void setSelId(Integer id){
        this.selId = id;
        if (adapter != null) {
            adapter.setSelId(id);
        }
    }

    public interface ItemSelectListener{
        void onItemSelect(Integer selId);
    }
}
