/*
 * Full-width dialog that collects a required reason and passes it to onRejectClick. setTitle and
 * setMessage return the dialog for chaining and only store strings. onCreate copies them into the
 * views once, so they take effect only if called before the dialog is first created. The OK button
 * refuses empty input with a toast and stays open; otherwise it calls the listener, if any, and
 * dismisses.
 */
package braneto.com.sighome.sigguanjia.verify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class VerifyUnPassDialog extends AbstractBaseDialog {
    private OnClickListener listener;
    /**
     * Empty by default, which onCreate treats as keeping the layout's own text.
     */
    String title = "";
    String message = "";
    EditText editText;
    TextView tvTitle;
    TextView tvMessage;

    public VerifyUnPassDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VerifyUnPassDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public VerifyUnPassDialog(Context context, OnClickListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_unpass);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Kept in fields because the OK handler reads editText after onCreate has returned.
        editText = findViewById(R.id.et_content);
        tvTitle = findViewById(R.id.title);
        tvMessage = findViewById(R.id.message);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // An empty field shows a toast asking for the rejection reason and returns before
            // dismiss, so the dialog stays open for another try.
            if (TextUtils.isEmpty(editText.getText())) {
                ToastUtils.showToast("请输入驳回原因！");
                return;
            }
            if (listener != null) {
                listener.onRejectClick(editText.getText().toString());
            }
            dismiss();
        });
    }

    public interface OnClickListener {
        void onRejectClick(String reason);
    }
}
