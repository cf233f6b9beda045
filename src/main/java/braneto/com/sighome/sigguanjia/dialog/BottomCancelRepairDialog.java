/*
 * Full-screen dialog for entering the reason a repair is cancelled. Two preset text views fill the
 * reason box with their own text, the close icon dismisses the dialog, and OK passes the entered
 * reason to the listener given to the constructor. Touching outside the dialog does not close it.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class BottomCancelRepairDialog extends AbstractBaseDialog {

    private OnClickListener listener;

    public BottomCancelRepairDialog(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_repair_cancel);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        EditText repairEdit = findViewById(R.id.repair_invalid);
        ImageView closeView = findViewById(R.id.iv_close);
        TextView okView = findViewById(R.id.tv_ok);
        TextView changeDeviceView = findViewById(R.id.tv_change_device);
        TextView normalDeviceView = findViewById(R.id.tv_normal_device);
        closeView.setOnClickListener(v -> dismiss());
        // Tapping a preset replaces whatever is in the reason box with that preset's label, which
        // can still be edited before OK.
        changeDeviceView.setOnClickListener(v -> repairEdit.setText(changeDeviceView.getText()));
        normalDeviceView.setOnClickListener(v -> repairEdit.setText(normalDeviceView.getText()));
        // An empty reason is refused with a toast and nothing is reported. A non-empty reason goes
        // to the listener, and the dialog is not dismissed here.
        okView.setOnClickListener(v -> {
            String content = repairEdit.getText().toString();
            if (TextUtils.isEmpty(content)) { ToastUtils.showToast("请先填写作废原因"); return; }
            if (listener != null) { listener.onCancelConfirm(content); }
        });
    }

    public interface OnClickListener {
        void onCancelConfirm(String reason);
    }

}
