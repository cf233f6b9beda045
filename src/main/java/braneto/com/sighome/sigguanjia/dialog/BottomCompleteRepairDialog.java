/*
 * Full-screen dialog for finishing a repair with a comment. The close icon dismisses it, and OK
 * hands the comment text to the listener given to the constructor. Touches outside the dialog do
 * not close it.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;

public class BottomCompleteRepairDialog extends AbstractBaseDialog {
    private OnCompleteListener listener;

    public BottomCompleteRepairDialog(Context context, OnCompleteListener listener) {
        super(context);
        this.listener = listener;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_repair_complete);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        View closeView = findViewById(R.id.iv_close);
        View okView = findViewById(R.id.tv_ok);
        closeView.setOnClickListener(view -> dismiss());
        // The comment is read when OK is tapped, so it reflects the latest edits. An empty string
        // is reported as it is, with no check, and the dialog is not dismissed here.
        okView.setOnClickListener(view -> {
            EditText editText = findViewById(R.id.repair_complete);
            String userComment = editText.getText().toString();
            if (listener != null) { listener.onCompleteClick(userComment); }
        });
    }

    public interface OnCompleteListener {
        void onCompleteClick(String content);
    }

}
