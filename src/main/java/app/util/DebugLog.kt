package app.util

import android.util.Log

/**
 * Protocol trace (plain packets, keys in use). Printed only when the tag is enabled for DEBUG, for example with
 * `adb shell setprop log.tag.LockProtocol DEBUG`, because the plain text holds auth codes.
 */
object DebugLog {

    const val TAG = "LockProtocol"

    @JvmStatic
    fun log(msg: String) {
        // Unlike LogUtils, a debuggable build does not turn this on. Only the tag setting does.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg)
        }
    }
}
