package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import braneto.com.sighome.sigguanjia.SigApplication;

/**
 * Toasts from anywhere: showToast uses the application context, so it needs no screen; both
 * methods may be called from any thread (the toast is shown on the main thread). Empty messages,
 * such as a null exception message, are not shown.
 */
public class ToastUtils {

    /**
     * Toasts must be made on a looper thread, so calls from other threads are posted to the main
     * one through this.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside the main-thread runnable, so it needs no locking.
     */
    private static Toast lastToast;

    private ToastUtils() {
    }

    /**
     * Short toast. A new one replaces the one still on screen, so quick repeats do not queue up.
     */
    public static void showToast(String message) {
        SigApplication app = SigApplication.getInstance();
        // Null before the application has been created; the toast is then dropped.
        if (app == null) {
            return;
        }
        show(app, message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String message) {
        if (context == null) {
            return;
        }
        show(context.getApplicationContext() != null ? context.getApplicationContext() : context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = () -> {
            if (lastToast != null) {
                lastToast.cancel();
            }
            lastToast = Toast.makeText(context, message, duration);
            lastToast.show();
        };
        // On the main thread the toast shows at once. Posting it would let a later direct call
        // overtake it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
