/*
 * Full-width dialog that collects free text and passes it to a callback. onCreate applies the
 * layout and window sizing and turns off dismissal by outside touch, then wires the buttons:
 * tv_cancel only dismisses, while tv_ok reads et_content, hands the text to the listener when one
 * is set, and then dismisses.
 */
package braneto.com.sighome.sigguanjia.verify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

public class VerifyCancelDialog extends AbstractBaseDialog {
    private OnCancelListener listener;

    public VerifyCancelDialog(Context context, OnCancelListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_cancel);
        // Clears the decor view's padding so the MATCH_PARENT width set below is not inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                // The text is not checked, so an empty string can reach the listener.
                listener.onCancelClick(((EditText) findViewById(R.id.et_content)).getText().toString());
            }
            dismiss();
        });
    }

    public interface OnCancelListener {
        void onCancelClick(String content);
    }
}
