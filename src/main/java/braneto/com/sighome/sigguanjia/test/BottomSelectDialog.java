/*
 * Shows a list of Customer.DicsBean values in a dialog anchored to the bottom of the screen. The
 * dialog reports the tapped entry and its position to a SelectImgListener, then closes. Data may
 * come through a constructor or setData, before or after the view exists. The adapter is created
 * in onCreate, so data given earlier is only stored and applied there. show picks the window
 * height from the item count at that moment.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

public class BottomSelectDialog extends AbstractBaseDialog{
    private Context mContext;

    /**
     * The same list is given to the adapter and read by the item click handler. A tapped position
     * therefore indexes this list directly.
     */
    private List<Customer.DicsBean> data;
    private BottomSelectAdapter adapter;
    RecyclerView rvSelect;
    SelectImgListener listener;

    /**
     * Before onCreate the adapter is still null, so the list is only stored and initView loads it.
     * After that, the adapter's contents are replaced at once.
     */
    public void setData(List<Customer.DicsBean> data) {
        this.data = data;
        if (adapter != null) {
            adapter.setNewInstance(data);
        }
    }

    public void setListener(SelectImgListener listener) {
        this.listener = listener;
    }

    /**
     * All three constructors clear the window background so the layout's own shape shows. They
     * differ only in whether data and a listener are set up front.
     */
    public BottomSelectDialog(Context mContext, SelectImgListener listener) {
        super(mContext);
        this.mContext = mContext;
        setListener(listener);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public BottomSelectDialog(Context mContext, List<Customer.DicsBean> data, SelectImgListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.data = data;
        setListener(listener);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public BottomSelectDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(view -> {
            dismiss();
        });
        rvSelect = findViewById(R.id.rv_select);
        adapter = new BottomSelectAdapter();
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelect.setAdapter(adapter);
        // The position i from the adapter is used to index data. This relies on data being the
        // list last handed to the adapter.
        adapter.setOnItemClickListener((adapter,view,i) -> {
            if (listener != null) {
                listener.onItemClick(data.get(i), i);
            }
            // The dialog dismisses after any item tap, even when no listener is set.
            dismiss();
        });

        // With null data the list stays empty until setData supplies one.
        if (data != null) {
            adapter.setNewInstance(data);
        }
    }

    /**
     * The layout is set after super.show() so it applies to the window the dialog now shows; the
     * 300 is in dp, so it becomes 900px at density 3.
     */
    @Override
    public void show() {
        super.show();

        // Cap the height at 300dp when there are more than five items
        if (data != null && data.size() > 5) {
            Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, mContext.getResources().getDisplayMetrics()));
        } else {
            Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Bottom gravity pins the window to the bottom edge for either height.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface SelectImgListener {
        void onItemClick(Customer.DicsBean dicBean, int position);
    }
}
