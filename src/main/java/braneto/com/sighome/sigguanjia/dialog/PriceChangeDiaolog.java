package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Centred dialog for changing a contract's monthly rent: shows the original rent, takes the new
 * one, and reports it with code 1 on 确定 (code 0 on 取消, with the price shown at opening).
 */
public class PriceChangeDiaolog extends AbstractBaseDialog {

    public static final int CODE_CANCEL = 0;
    public static final int CODE_CONFIRM = 1;

    private final TextView tvMessage;
    private final EditText edPrice;
    private String price = "";
    private PriceListener listener;

    public PriceChangeDiaolog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, false);
        panel.addView(DialogViews.title(context, "修改租金"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMessage = DialogViews.text(context, "", 14, DialogViews.GREY);
        int padding = DialogViews.dp(context, 16);
        tvMessage.setPadding(padding, 0, padding, DialogViews.dp(context, 8));
        panel.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edPrice = DialogViews.inputRow(panel, "新租金", "请输入租金(元/月)", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "确定");
        buttons[0].setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPrice(price, CODE_CANCEL);
            }
        });
        buttons[1].setOnClickListener(v -> confirm());
        setContentView(panel);
        DialogViews.centerWindow(this);
    }

    private void confirm() {
        String input = edPrice.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtils.showToast("请输入租金");
            return;
        }
        double value;
        try {
            value = Double.parseDouble(input);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("租金格式有误");
            return;
        }
        if (value <= 0) {
            ToastUtils.showToast("租金需大于0");
            return;
        }
        dismiss();
        if (listener != null) {
            listener.onPrice(input, CODE_CONFIRM);
        }
    }

    /**
     * The original rent, shown above the input.
     */
    public PriceChangeDiaolog setMessage(String originalPrice) {
        tvMessage.setText(String.format("原租金：%s元/月", originalPrice == null ? "" : originalPrice));
        return this;
    }

    /**
     * The rent currently chosen, put in the input.
     */
    public PriceChangeDiaolog setPrice(String price) {
        this.price = price == null ? "" : price;
        edPrice.setText(this.price);
        edPrice.setSelection(edPrice.getText().length());
        return this;
    }

    public PriceChangeDiaolog setListener(PriceListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The entered rent and how the dialog closed (1 confirmed, 0 cancelled).
     */
    public interface PriceListener {
        void onPrice(String price, int code);
    }
}
