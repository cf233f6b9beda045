package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred summary of a contract change before it is submitted: the renter, then end date, payment
 * period and rent, each as "before → after" (the after value in red when it differs). 确认提交
 * closes the dialog and runs the listener; 取消 only closes it. The setters return this.
 */
public class ContractChangeConfirmDialog extends AbstractBaseDialog {

    private static final int CHANGED = Color.parseColor("#FF5858");

    private final TextView tvRenter;
    private final TextView tvTime;
    private final TextView tvPayType;
    private final TextView tvPrice;
    private String renterName = "";
    private String oldTime = "";
    private String time = "";
    private String oldPayType = "";
    private String payType = "";
    private String oldPrice = "";
    private String price = "";
    private ConfirmListener listener;

    public ContractChangeConfirmDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, false);
        panel.addView(DialogViews.title(context, "确认合同变更"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvRenter = row(panel, "租客");
        tvTime = row(panel, "结束日期");
        tvPayType = row(panel, "付款方式");
        tvPrice = row(panel, "租金");
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "确认提交");
        buttons[0].setOnClickListener(v -> dismiss());
        buttons[1].setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.confirm();
            }
        });
        setContentView(panel);
        DialogViews.centerWindow(this);
    }

    private static TextView row(LinearLayout panel, String label) {
        Context context = panel.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DialogViews.dp(context, 16);
        row.setPadding(padding, DialogViews.dp(context, 6), padding, DialogViews.dp(context, 6));
        row.addView(DialogViews.text(context, label, 14, DialogViews.GREY), new LinearLayout.LayoutParams(DialogViews.dp(context, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView value = DialogViews.text(context, "", 14, DialogViews.TEXT);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return value;
    }

    private void refresh() {
        tvRenter.setText(renterName);
        change(tvTime, oldTime, time, "");
        change(tvPayType, oldPayType, payType, "");
        change(tvPrice, oldPrice, price, "元/月");
    }

    private static void change(TextView view, String before, String after, String unit) {
        boolean changed = !nullToEmpty(before).equals(nullToEmpty(after));
        view.setText(changed ? String.format("%s%s → %s%s", nullToEmpty(before), unit, nullToEmpty(after), unit)
                : nullToEmpty(after) + unit);
        view.setTextColor(changed ? CHANGED : DialogViews.TEXT);
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public ContractChangeConfirmDialog setRenterName(String renterName) {
        this.renterName = nullToEmpty(renterName);
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setOldTime(String oldTime) {
        this.oldTime = oldTime;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setTime(String time) {
        this.time = time;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setOldPayType(String oldPayType) {
        this.oldPayType = oldPayType;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setPayType(String payType) {
        this.payType = payType;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setPrice(String price) {
        this.price = price;
        refresh();
        return this;
    }

    public ContractChangeConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Told when the user confirms the change.
     */
    public interface ConfirmListener {
        void confirm();
    }
}
