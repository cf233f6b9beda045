package braneto.com.sighome.sigguanjia.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import braneto.com.sighome.sigguanjia.service.bean.ShopBean;

/**
 * Native functions the H5 data board (数据看板, shown in H5DataFragment's DWebView) may call
 * through the bridge: the session token, the current shop, a toast, and a report that the token
 * was refused so the app returns to the login screen. Bridge calls arrive on a background
 * thread; anything touching the UI is moved to the main thread.
 */
public class DataBoardJSApi {

    /**
     * Used by tokenInvalid so the logout runs on the main thread rather than the bridge thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The login token (the same one the page URL carries), "" when logged out.
     */
    @JavascriptInterface
    public String getToken(Object ignored) {
        return UserInfoManager.shareInst.getToken();
    }

    /**
     * The current shop as {"id":…, "villageName":…}, or null when none is chosen.
     */
    @JavascriptInterface
    public Object getCurrentShop(Object ignored) {
        // Read on every call, so the page sees a shop change without being reloaded.
        ShopBean shop = ShopManager.shareInst.getCurrentShopPure();
        if (shop == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", shop.getId());
            json.put("villageName", shop.getVillageName());
        } catch (JSONException e) {
            // The object is still returned on failure, possibly without one of the two fields.
            LogX.e("DataBoardJSApi.getCurrentShop", e.getMessage());
        }
        return json;
    }

    /**
     * Shows the page's message as a toast.
     */
    @JavascriptInterface
    public void showToast(Object message) {
        // A null message shows no toast.
        if (message != null) {
            ToastUtils.showToast(String.valueOf(message));
        }
    }

    /**
     * The server refused the page's token: the login is dropped and event 1001 sends the app back
     * to the login screen.
     */
    @JavascriptInterface
    public void tokenInvalid(Object ignored) {
        // Both steps share one posted task, so the login is already dropped when any subscriber
        // handles 1001.
        main.post(() -> {
            UserInfoManager.shareInst.logout();
            EventBusUtils.sendEvent(1001, null);
        });
    }
}
