/*
 * A bottom-anchored dialog that collects a minimum amount and a reduction amount as whole numbers
 * and hands both to a SettingListener. onCreate binds the views, wires the confirm and close
 * controls, and attaches watchers that strip leading zeros as the user types. Confirming runs
 * setting(), which validates both fields in a fixed order. Only when a listener is set does it
 * report the two values and close the dialog.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CouponFullReductionSettingDialog extends AbstractBaseDialog {


    @BindView(R.id.ed_min_cost)
    EditText edMinCost;
    @BindView(R.id.ed_cou_value)
    EditText edCouValue;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Set through setSettingListener, which returns the dialog so the call can be chained after
     * the constructor.
     */
    SettingListener listener;
    AbstractBaseActivity activity;

    public CouponFullReductionSettingDialog(Context context
            , AbstractBaseActivity activity) {
        super(context, R.style.BindCustomDialog);
        this.activity = activity;
        // The transparent window background lets the layout's own shape show; getWindow() must be
        // non-null here or construction throws.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    public CouponFullReductionSettingDialog setSettingListener(SettingListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Views are bound only in onCreate, so before the dialog is first shown these fields are null
     * and the call does nothing.
     */
    public void clearValue() {
        if (edMinCost != null && edCouValue != null) {
            edMinCost.setText("");
            edCouValue.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_coupon_full_reduction);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full screen width (-1 is MATCH_PARENT) and height that fits the content (-2 is
        // WRAP_CONTENT).
        Objects.requireNonNull(getWindow()).setLayout(-1, -2);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        tvRight.setOnClickListener(view -> {
            setting();
        });
        ivClose.setOnClickListener(view -> {
            cancel();
        });
        edMinCost.addTextChangedListener(new EditTextChangeTextWatcher(activity
                , input -> {
            // Rewrites an entry with a leading zero as its integer form: "007" parses to 7, so the
            // field becomes "7" and the cursor moves to its end. A lone "0" is left as it is.
            if (!TextUtils.isEmpty(input) && input.toString().startsWith("0") && !input.toString().equals("0")) {
                edMinCost.setText(Integer.parseInt(input.toString()) + "");
                edMinCost.setSelection(edMinCost.getText().toString().length());
            }
        }, 0L));
        edCouValue.addTextChangedListener(new EditTextChangeTextWatcher(activity
                , input -> {
            if (!TextUtils.isEmpty(input) && input.toString().startsWith("0") && !input.toString().equals("0")) {
                edCouValue.setText(Integer.parseInt(input.toString()) + "");
                edCouValue.setSelection(edCouValue.getText().toString().length());
            }
        }, 0L));
    }

    /**
     * Checks stop at the first failure and show a toast. They run in this order: minimum present
     * and positive, reduction present and positive, then reduction not above the minimum. So 100
     * and 100 passes, while 100 and 101 is rejected.
     */
    private void setting() {
        if (TextUtils.isEmpty(edMinCost.getText())) {
            ToastUtils.showToast("请输入满金额");
            return;
        } else if (Integer.parseInt(edMinCost.getText().toString()) <= 0) {
            ToastUtils.showToast("满金额需大于0小于10000000");
            return;
        }
        if (TextUtils.isEmpty(edCouValue.getText())) {
            ToastUtils.showToast("请输入减免金额");
            return;
        } else if (Integer.parseInt(edCouValue.getText().toString()) <= 0) {
            ToastUtils.showToast("减免金额需大于0小于10000000");
            return;
        } else if (Integer.parseInt(edCouValue.getText().toString()) > Integer.parseInt(edMinCost.getText().toString())) {
            ToastUtils.showToast("减免金额不能大于满金额");
            return;
        }
        // With no listener, the values are dropped and the dialog stays open.
        if (listener != null) {
            listener.setting(Integer.parseInt(edMinCost.getText().toString()),
                    Integer.parseInt(edCouValue.getText().toString()));
            cancel();
        }
    }


    public interface SettingListener {
        void setting(int minCost, int couValue);
    }
}
