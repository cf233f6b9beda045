// Stand-in for DSBridge (not served by the registry): only the members this app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge.
 * <p>
 * Page to native: Java objects are registered under a namespace with
 * {@link #addJavascriptObject(Object, String)}. The page calls
 * {@code _dsbridge.call("namespace.method", argJson)} (no namespace: {@code "method"}); the
 * object's public {@code @JavascriptInterface} method of that name is run with the parsed
 * argument (methods taking one {@code Object}, or none), and the call returns the JSON text
 * {@code {"code":0,"data":result}}, or {@code {"code":-1,"data":"<why>"}} when nothing matched.
 * <p>
 * Native to page: {@link #callHandler(String, Object[], OnReturnValue)} runs the page function
 * of that name (looked up in {@code window._dsf}, then on {@code window}) with the arguments and
 * hands its result, converted from JSON, to the callback.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Makes the object's {@code @JavascriptInterface} methods callable from the page under the
     * namespace; a null namespace means the default (empty) one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /**
     * Calls the page's JavaScript function {@code method} with {@code args}. Runs on the main
     * thread; the result (String, Number, Boolean, JSONObject, JSONArray or null) is passed to
     * {@code handler} when it is not null.
     */
    public <T> void callHandler(final String method, final Object[] args, final OnReturnValue<T> handler) {
        JSONArray jsonArgs = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                jsonArgs.put(arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
            }
        }
        final String script = "(function(){"
                + "var n=" + JSONObject.quote(method) + ";"
                + "var f=(window._dsf&&window._dsf[n])||window[n];"
                + "if(typeof f!=='function'){return null;}"
                + "return f.apply(null," + jsonArgs + ");"
                + "})()";
        // This runs at once, even before the page has loaded; DSBridge queues such calls until the
        // page's bridge is initialised.
        Runnable run = () -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue(parseResult(value));
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parseResult(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : (T) value;
        } catch (JSONException e) {
            return (T) json;
        }
    }

    /**
     * Runs a page call to a registered Java object; see the class comment for the format.
     */
    String invokeNative(String name, String argJson) {
        String namespace = "";
        String methodName = name == null ? "" : name;
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            methodName = methodName.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        JSONObject result = new JSONObject();
        try {
            if (target == null) {
                return error(result, "no Java object in namespace '" + namespace + "'");
            }
            Object arg = null;
            if (argJson != null && !argJson.isEmpty()) {
                try {
                    arg = new JSONTokener(argJson).nextValue();
                    if (arg == JSONObject.NULL) {
                        arg = null;
                    }
                } catch (JSONException e) {
                    arg = argJson;
                }
            }
            // Only methods that take one Object or no parameter are found; DSBridge also runs
            // asynchronous methods that take a CompletionHandler second parameter, which this stub
            // reports as missing.
            Method method = findMethod(target.getClass(), methodName, true);
            Object value;
            if (method != null) {
                value = method.invoke(target, arg);
            } else {
                method = findMethod(target.getClass(), methodName, false);
                if (method == null) {
                    return error(result, "no @JavascriptInterface method '" + methodName + "'");
                }
                value = method.invoke(target);
            }
            result.put("code", 0);
            result.put("data", value == null ? JSONObject.NULL : JSONObject.wrap(value));
            return result.toString();
        } catch (Exception e) {
            Log.w(TAG, "call to " + name + " failed", e);
            return error(result, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    private static Method findMethod(Class<?> type, String name, boolean withArgument) {
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (withArgument && params.length == 1 && params[0] == Object.class) {
                return method;
            }
            if (!withArgument && params.length == 0) {
                return method;
            }
        }
        return null;
    }

    private static String error(JSONObject result, String message) {
        try {
            result.put("code", -1);
            result.put("data", message);
        } catch (JSONException ignored) {
            // both keys are plain strings; put cannot fail here
        }
        return result.toString();
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson) {
            return invokeNative(name, argJson);
        }
    }
}
