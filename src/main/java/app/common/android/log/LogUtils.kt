package app.common.android.log

import android.app.Application
import android.content.pm.ApplicationInfo
import android.util.Log

/**
 * Library log: written at DEBUG level under the tag "ICINLock" while the host app is debuggable (decided by [init]);
 * in a release build only when the tag is enabled for DEBUG.
 */
object LogUtils {

    private const val TAG = "ICINLock"

    @Volatile
    private var debuggable = false

    @JvmStatic
    fun init(app: Application) {
        // Set once from the host app's manifest flag. Until init runs, logging depends on the tag
        // setting alone.
        debuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun log(msg: String) {
        if (debuggable || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg)
        }
    }
}
