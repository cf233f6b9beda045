package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.house.adapter.SignBillPreviewAdapter;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;

/**
 * Full-screen, see-through preview of the bills a contract being signed will create, one card per
 * period with its items folded, closed by the close icon. Same layout as PatchBillDialog.
 */
public class SignBillPreviewDialog extends AbstractBaseDialog {

    private final Context context;
    private SignBillPreviewAdapter adapter;
    private List<BillPreviewBean> pending;

    public SignBillPreviewDialog(Context context) {
        super(context);
        this.context = context;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_bill_preview);
        Objects.requireNonNull(getWindow()).setLayout(-1, -1);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onClose);
        RecyclerView rvBill = findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SignBillPreviewAdapter();
        rvBill.setAdapter(adapter);
        if (pending != null) {
            setContext(pending);
        }
    }

    private void onClose(View view) {
        cancel();
    }

    /**
     * The bills to show; may be called before or after show. Null or empty shows the empty
     * layout.
     */
    public void setContext(List<BillPreviewBean> list) {
        if (adapter == null) {
            pending = list;
            return;
        }
        pending = null;
        if (list == null || list.isEmpty()) {
            adapter.setNewInstance(new ArrayList<>());
            adapter.setEmptyView(R.layout.layout_empty2);
        } else {
            adapter.setNewInstance(new ArrayList<>(list));
        }
    }
}
