/*
 * Static helpers that open the phone dialer with a number and tell a real tap from one that comes
 * too soon after the last; the tap check keeps one timestamp that every caller in the process
 * shares.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

public class AndroidSystemUtils {

    private static final int MIN_CLICK_DELAY_TIME = 80;
    private static long lastClickTime;
    AndroidSystemUtils() {
    }

    public static void callPhone(String telPhone) {
        // A null or empty number opens nothing.
        if (TextUtils.isEmpty(telPhone)) {
            return;
        }

        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(callIntent);
    }

    /**
     * 判断是否是正常的点击
     */
    public static boolean isNormalClick() {
        long currentTime = System.currentTimeMillis();
        boolean isNormalClick;
        isNormalClick = currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME;
        // The time is stored even when a tap is rejected, so taps 50 ms apart keep failing until a
        // gap of at least 80 ms.
        lastClickTime = currentTime;
        return isNormalClick;
    }

}
