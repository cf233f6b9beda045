package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.equipment.activity.BlueGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.FingerGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.OnceGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.TimePeriodGrantActivity;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.utils.lockmanager.PurpleLightLockManager;

/**
 * 授权管理: bottom sheet listing the ways to grant access to a room's lock — Bluetooth key,
 * single-use password, time-limited password and (on fingerprint locks) fingerprint. Choosing
 * one closes the sheet and opens its screen with the lock: the serial under "deviceId" (the
 * fingerprint screen takes the whole device under that key), the time-limited password screen
 * also the device under "roomDeviceBean".
 */
public class BottomWarrantManagerDialog extends AbstractBaseDialog {

    private final RoomDeviceBean device;

    public BottomWarrantManagerDialog(Context context, RoomDeviceBean device) {
        super(context);
        this.device = device;
        LinearLayout panel = DialogViews.panel(context, true);
        panel.addView(DialogViews.title(context, "授权管理"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each option closes the sheet and then starts its screen.
        option(panel, "蓝牙钥匙授权", () -> start(new Intent(context, BlueGrantActivity.class).putExtra("deviceId", device.getDeviceSn())));
        option(panel, "单次密码授权", () -> start(new Intent(context, OnceGrantActivity.class).putExtra("deviceId", device.getDeviceSn())));
        option(panel, "时效密码授权", () -> start(new Intent(context, TimePeriodGrantActivity.class)
                .putExtra("deviceId", device.getDeviceSn())
                .putExtra("roomDeviceBean", device)));
        // The fingerprint option appears only for products that isFingerLock accepts.
        if (PurpleLightLockManager.isFingerLock(device.getProductId())) {
            // Unlike the other options, this passes the whole RoomDeviceBean under "deviceId", not
            // the serial. The receiving screen must read it as such.
            option(panel, "指纹授权", () -> start(new Intent(context, FingerGrantActivity.class).putExtra("deviceId", device)));
        }
        panel.addView(DialogViews.line(context));
        TextView cancel = DialogViews.button(context, "取消", DialogViews.GREY);
        cancel.setOnClickListener(v -> dismiss());
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 50)));
        setContentView(panel);
        DialogViews.bottomWindow(this);
    }

    /**
     * Each option is preceded by a divider line and is 50dp high.
     */
    private void option(LinearLayout panel, String label, Runnable action) {
        panel.addView(DialogViews.line(getContext()));
        TextView view = DialogViews.button(getContext(), label, DialogViews.TEXT);
        view.setOnClickListener(v -> action.run());
        panel.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(getContext(), 50)));
    }

    /**
     * Dismisses first, so the sheet is not still open when the user returns from the started
     * screen.
     */
    private void start(Intent intent) {
        dismiss();
        getContext().startActivity(intent);
    }
}
