/*
 * Shows a full-screen dialog with a single number field that reports the entered text to a
 * GetWaterNumListener. If a number is passed in, it is shown and the field is locked; otherwise
 * the field starts empty and editable. The close control clears the field and dismisses the
 * dialog. Commit only calls the listener when the field is not empty, and it leaves the dialog
 * open.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

public class BottomWaterEditDialog extends AbstractBaseDialog {
    private final String number;
    private final GetWaterNumListener listener;
    private EditText etNum;

    public BottomWaterEditDialog(Context context, String number, GetWaterNumListener listener) {
        super(context);
        this.number = number;
        this.listener = listener;
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_water_edit_select);
        // setLayout comes after setContentView, so the window is sized to fill the screen both
        // ways once its content exists.
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        etNum = findViewById(R.id.et_num);
        initView();
    }

    private void initView() {
        // A null or empty number counts as no preset, so the user can type one.
        if (!TextUtils.isEmpty(number)) {
            etNum.setText(number);
            etNum.setEnabled(false);
        } else {
            etNum.setText("");
            etNum.setEnabled(true);
        }
        findViewById(R.id. iv_close).setOnClickListener(view -> {
            etNum.setText("");
            dismiss();
        });

        findViewById(R.id. tv_commit).setOnClickListener(view -> {
            // Empty text is not reported, and committing never dismisses. Closing is left to the
            // close control or to the code behind the listener.
            if (listener != null && !TextUtils.isEmpty(etNum.getText())) {
                listener.onGetWaterNum(etNum.getText().toString());
            }
        });
    }

    public interface GetWaterNumListener {
        void onGetWaterNum(String number);
    }
}
