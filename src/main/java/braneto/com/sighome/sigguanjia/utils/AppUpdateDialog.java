/*
 * Version-update dialog sized to three quarters of the screen width. The constructor inflates the
 * layout and sets its width. builder() looks up the buttons, icon and message view, and the
 * setters then use them, so builder() must run before any setter or those fields are still null.
 * Each button listener runs the caller's action first and then closes the dialog.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

public class AppUpdateDialog extends AbstractBaseDialog {

    private Button btnremindnexttime;
    private Button btnupdate;
    private TextView tvmsg;
    private ImageView ivremindnexttime;
    private DisplayMetrics displayMetrics;
    private LinearLayout viewdialog;

    public AppUpdateDialog(Context context) {
        super(context, R.style.DialogTheme);

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_app_update_dialog, null);
        setContentView(view);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        viewdialog = view.findViewById(R.id.view_dialog);
        // The width is 75% of the screen in pixels, e.g. a 1080 px screen gives 810 px; the height
        // follows the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (displayMetrics.widthPixels * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        viewdialog.setLayoutParams(layoutParams);
    }

    public AppUpdateDialog builder() {
        setTitle("版本更新");
        btnremindnexttime = findViewById(R.id.btn_remind_next_time);
        btnupdate = findViewById(R.id.btn_update);
        tvmsg = findViewById(R.id.txt_msg);
        ivremindnexttime = findViewById(R.id.iv_remind_next_time);
        // The default handler only closes the dialog; setRemindNextTimeClickListener replaces it.
        btnremindnexttime.setOnClickListener(view -> dismiss());
        return this;
    }

    public AppUpdateDialog setUpdateClickListener(final View.OnClickListener listener) {
        // The caller's action runs before dismiss(), so it still sees the dialog open.
        btnupdate.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });
        return this;
    }

    public AppUpdateDialog setRemindNextTimeClickListener(final View.OnClickListener listener) {
        btnremindnexttime.setOnClickListener(view -> {
            listener.onClick(view);
            dismiss();
        });
        return this;
    }

    public AppUpdateDialog setMessage(String msg) {
        tvmsg.setText(msg);
        return this;
    }

    /**
     * 设置是否强行升级
     */
    public void setForcedUpdate(boolean foreceUpdate) {
        // Only true changes anything: back no longer cancels, and the remind-later button and its
        // icon are hidden. False leaves the earlier state as it was.
        if (foreceUpdate) {
            setCancelable(false);
            btnremindnexttime.setVisibility(View.GONE);
            ivremindnexttime.setVisibility(View.GONE);
        }
    }
}
