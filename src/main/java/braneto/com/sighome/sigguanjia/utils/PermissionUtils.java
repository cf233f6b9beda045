package braneto.com.sighome.sigguanjia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helpers for screens asking for several permissions at once.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * The permissions of the set that are not granted yet; empty when all are.
     */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        // A fresh list on every call; callers may change it.
        List<String> missing = new ArrayList<>();
        if (permissions == null) {
            return missing;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Shows the system prompt for the permissions not granted yet. The answer arrives in the
     * activity's onRequestPermissionsResult with the request code; the context must be an
     * Activity.
     */
    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        List<String> missing = checkMorePermissions(context, permissions);
        // With a non-Activity context no prompt is shown and no result ever arrives.
        if (missing.isEmpty() || !(context instanceof Activity)) {
            return;
        }
        // Only the missing permissions are asked for again.
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Reads the outcome of a request (call it from onRequestPermissionsResult): all granted, some
     * refused (the prompt may be shown again), or some refused with "don't ask again" (only the
     * settings page can grant them now).
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // Re-checks the current grant state instead of reading the grant results passed to the
        // activity.
        List<String> missing = checkMorePermissions(context, permissions);
        if (missing.isEmpty()) {
            // callBack must not be null.
            callBack.onHasPermission();
            return;
        }
        List<String> neverAsk = new ArrayList<>();
        // With a non-Activity context every missing permission counts as one that can be asked
        // again.
        if (context instanceof Activity) {
            for (String permission : missing) {
                // After a refusal, a false rationale means the user chose "don't ask again". This
                // only holds after a request, so call this from onRequestPermissionsResult.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    neverAsk.add(permission);
                }
            }
        }
        // "Don't ask again" takes precedence, and only those permissions are passed on, not every
        // missing one.
        if (!neverAsk.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(neverAsk.toArray(new String[0]));
        } else {
            callBack.onUserHasAlreadyTurnedDown(missing.toArray(new String[0]));
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant permissions.
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's name selects this app's details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Outcome of a permission request.
     */
    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
