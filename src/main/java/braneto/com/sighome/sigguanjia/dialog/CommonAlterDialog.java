package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred two-choice alert: title, message and a negative (left) and positive (right) button
 * with texts given by setTextString. Either button closes the dialog, then tells the listener.
 */
public class CommonAlterDialog extends AbstractBaseDialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvNegative;
    private final TextView tvPositive;
    private OnItemClickListener listener;

    public CommonAlterDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, false);
        // Title and message start empty until setTextString or setTitleCenter fills them.
        tvTitle = DialogViews.title(context, "");
        panel.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMessage = DialogViews.text(context, "", 15, DialogViews.GREY);
        tvMessage.setGravity(Gravity.CENTER);
        int padding = DialogViews.dp(context, 16);
        tvMessage.setPadding(padding, 0, padding, padding);
        panel.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "确认");
        tvNegative = buttons[0];
        tvPositive = buttons[1];
        // The dialog is dismissed before the listener runs, so the listener may open another
        // dialog.
        tvNegative.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.negative();
            }
        });
        tvPositive.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.positive();
            }
        });
        setContentView(panel);
        DialogViews.centerWindow(this);
    }

    /**
     * Title, message, positive button text and negative button text.
     */
    public CommonAlterDialog setTextString(String title, String message, String positive, String negative) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        // The message row is hidden for null or empty text. It takes no space, rather than leaving
        // a blank gap.
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        // A null button text keeps the current one: 确认 / 取消 by default, or whatever an earlier
        // call set.
        if (positive != null) {
            tvPositive.setText(positive);
        }
        if (negative != null) {
            tvNegative.setText(negative);
        }
        return this;
    }

    /**
     * Replaces the title (shown centred), e.g. for a reused dialog.
     */
    public void setTitleCenter(String title) {
        // The centred gravity stays for later uses of the same dialog.
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
    }

    public CommonAlterDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Either callback runs only after the dialog has been dismissed.
     */
    public interface OnItemClickListener {
        void positive();

        void negative();
    }
}
