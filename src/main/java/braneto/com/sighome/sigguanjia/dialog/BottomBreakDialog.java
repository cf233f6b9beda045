/*
 * Confirmation dialog with cancel and confirm buttons on a transparent background. Cancel only
 * closes it; confirm first calls the listener, if one is set, then closes it. setListener returns
 * the dialog so it can be chained after the constructor.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;

public class BottomBreakDialog extends AbstractBaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private BottomBreakDialogListener listener;

    public BottomBreakDialog(@NonNull Context context) {
        super(context);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public BottomBreakDialog setListener(BottomBreakDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_break);
        ButterKnife.bind(this);
    }


    /**
     * Both buttons share this handler and are told apart by view id. The confirm callback runs
     * before cancel(), while the dialog is still showing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;

            case R.id.tv_confirm:
                if (this.listener != null) {
                    listener.confirm();
                }
                cancel();
                break;
        }
    }


    public interface BottomBreakDialogListener {
        public void confirm();
    }


    /**
     * Looks the title up in the content view, so it works only after onCreate has run, i.e. after
     * show(); before that the lookup finds nothing.
     */
    public void setTitle(String title) {
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(title);
    }
}
