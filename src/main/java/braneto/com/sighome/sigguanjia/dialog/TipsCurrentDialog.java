package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred confirmation for an action on the current item (delete, take off or put on the shelf,
 * recycle a coupon): a title saying what will happen, a question, and 取消 / 确定. 确定 closes the
 * dialog and runs the listener; 取消 only closes it. The setters return this for chaining.
 */
public class TipsCurrentDialog extends AbstractBaseDialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private TipsListener listener;

    public TipsCurrentDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, false);
        tvTitle = DialogViews.title(context, "");
        panel.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMessage = DialogViews.text(context, "", 15, DialogViews.GREY);
        tvMessage.setGravity(Gravity.CENTER);
        int padding = DialogViews.dp(context, 16);
        tvMessage.setPadding(padding, 0, padding, padding);
        panel.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "确定");
        buttons[0].setOnClickListener(v -> dismiss());
        buttons[1].setOnClickListener(this::onConfirm);
        setContentView(panel);
        DialogViews.centerWindow(this);
    }

    private void onConfirm(View view) {
        dismiss();
        if (listener != null) {
            listener.confirm();
        }
    }

    public TipsCurrentDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TipsCurrentDialog setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public TipsCurrentDialog setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Told when the user confirms.
     */
    public interface TipsListener {
        void confirm();
    }
}
