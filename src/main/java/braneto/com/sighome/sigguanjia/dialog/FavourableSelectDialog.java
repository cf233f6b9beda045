/*
 * A full-width dialog anchored to the bottom of the screen lists discount options through
 * FavourableAdapter and closes as soon as one is tapped. The tapped row goes to the caller's
 * ItemSelectListener. The dialog keeps its own selId, toggled the same way the adapter toggles its
 * copy, and hands it to the adapter when the adapter is built in onCreate. setList and setSelId
 * reach into that adapter, so they need onCreate to have run first.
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
import braneto.com.sighome.sigguanjia.bean.Customer.DicsBean;

public class FavourableSelectDialog extends AbstractBaseDialog {
    private List<DicsBean> listProof = new ArrayList<>();
    private TextView title;
    private ItemSelectListener listener;
    private FavourableAdapter adapter;
    /**
     * Read into the adapter once in onCreate; later changes reach the adapter through setSelId.
     */
    private Integer selId;


    public FavourableSelectDialog(Context context, List<DicsBean> listProof, ItemSelectListener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.listener = listener;
        this.listProof = listProof;
    }

    public FavourableSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, TextView title, List<DicsBean> listProof, ItemSelectListener listener) {
        super(context, cancelable, cancelListener);
        this.title = title;
        this.listener = listener;
        this.listProof = listProof;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_favourable);
        Window dialogWindow = getWindow();
        // Clearing the decor padding lets the content touch both screen edges under the
        // MATCH_PARENT width set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // Only the cancel button or picking an item closes the dialog; touching outside does not.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        adapter = new FavourableAdapter(listProof, getContext(), selId, new FavourableAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(DicsBean bean, int position) {
                // Mirrors the adapter's toggle so the dialog's selId stays in step with it:
                // tapping the selected key resets it to -1.
                if (selId!=null && bean.getDicKey()==selId){
                    selId=-1;
                }else {
                    selId=bean.getDicKey();
                }
                listener.onItemSelect(bean, position);
                // Dismissing after the callback means each showing of the dialog reports one tap.
                dismiss();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rv_item_select);
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<DicsBean> listProof) {
        this.listProof = listProof;
        adapter.setList(listProof);
    }

    /**
     * The dialog and the adapter each hold their own selId, so both copies are updated here.
     */
    public void setSelId(Integer selId) {
        this.selId = selId;
        adapter.setSelId(selId);
        adapter.notifyDataSetChanged();
    }

    public interface ItemSelectListener {
        void onItemSelect(DicsBean bean, int position);
    }
}
