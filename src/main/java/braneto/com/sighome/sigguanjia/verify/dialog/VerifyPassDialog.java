/*
 * Full-width dialog with a text field. Its tv_ok button passes the et_content text to onPassClick
 * and then dismisses, while tv_cancel dismisses without calling back. Window sizing matches
 * VerifyCancelDialog: decor padding cleared, width MATCH_PARENT, height WRAP_CONTENT, and outside
 * touches ignored.
 */
package braneto.com.sighome.sigguanjia.verify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

public class VerifyPassDialog extends AbstractBaseDialog {
    private OnClickListener listener;

    public VerifyPassDialog(Context context, OnClickListener listener) {
        super(context, R.style.CustomDialog);
        // The listener may be null; the OK click then just dismisses.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_pass);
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
                // The text is read at click time, so it is whatever the user typed last, including
                // an empty string.
                listener.onPassClick(((EditText) findViewById(R.id.et_content)).getText().toString());
            }
            dismiss();
        });
    }

    public interface OnClickListener {
        void onPassClick(String content);
    }
}
