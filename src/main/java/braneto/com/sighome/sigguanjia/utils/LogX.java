package braneto.com.sighome.sigguanjia.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * App log helper over android.util.Log with the tag "LogX". A message with arguments is a
 * String.format pattern ("%s"); without a placeholder the arguments are appended after it. A
 * single argument of any type is logged with String.valueOf, so null is allowed.
 */
public class LogX {

    private static final String TAG = "LogX";
    private static boolean enabled = true;

    private LogX() {
    }

    /**
     * Called once from SigApplication.onCreate; turns logging on.
     */
    public static void init() {
        enabled = true;
    }

    /**
     * A call with only a string picks this overload over the varargs one, so the text is logged as
     * is and a lone "%" needs no escaping.
     */
    public static void d(Object message) {
        log(Log.DEBUG, String.valueOf(message));
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, format(format, args));
    }

    public static void i(Object message) {
        log(Log.INFO, String.valueOf(message));
    }

    public static void i(String format, Object... args) {
        log(Log.INFO, format(format, args));
    }

    public static void e(Object message) {
        log(Log.ERROR, String.valueOf(message));
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, format(format, args));
    }

    static String format(String format, Object... args) {
        // A null pattern logs as "null".
        String text = String.valueOf(format);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.contains("%")) {
            try {
                // A pattern that String.format rejects falls back to appending. format("rate 50%",
                // 3) gives "rate 50% 3". Extra arguments beyond the placeholders are dropped by
                // String.format.
                return String.format(text, args);
            } catch (IllegalFormatException ignored) {
                // falls through to plain concatenation
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    private static void log(int priority, String message) {
        if (!enabled) {
            return;
        }
        // message is never null here: both callers pass String.valueOf or format output.
        Log.println(priority, TAG, message.isEmpty() ? " " : message);
    }
}
