package braneto.com.sighome.sigguanjia.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-update preferences file, opened once at start-up (SigApplication.onCreate) under the
 * given name.
 */
public class OSCSharedPreference {

    private static OSCSharedPreference instance;
    private final SharedPreferences preferences;

    /**
     * The application context is used when there is one, so the preferences do not hold on to the
     * calling activity.
     */
    private OSCSharedPreference(Context context, String name) {
        preferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Opens the preferences file; a second call reopens it under the new name.
     */
    public static void init(Context context, String name) {
        // A repeated call replaces the instance. Holders of the old getPreferences() keep the file
        // they got.
        instance = new OSCSharedPreference(context, name);
    }

    /**
     * The instance opened by init, or null before init.
     */
    public static OSCSharedPreference getInstance() {
        // Callers before init get null and must not call getPreferences on it.
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
