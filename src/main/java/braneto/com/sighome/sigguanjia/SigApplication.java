/*
 * Application subclass that publishes itself through a static accessor, restores the saved login,
 * sets up update preferences, logging and crash reporting, and follows the activity lifecycle. A
 * counter of started activities detects when the app moves between foreground and background and
 * posts event code 101 or 102 through EventBusUtils. The resumed activity is kept as the top
 * activity. attachBaseContext installs MultiDex before onCreate runs. init() is a separate step,
 * not run by onCreate, that sets an empty StrictMode VM policy and configures the ICINLock
 * singleton.
 */
package braneto.com.sighome.sigguanjia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ixrirex.liblock.ICINLock;
import com.tencent.bugly.crashreport.CrashReport;

import braneto.com.sighome.sigguanjia.update.OSCSharedPreference;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class SigApplication extends Application {


    public static final String PAGENAMEPROVIDER = "braneto.com.sighome.sigguanjia.dongnan.fileprovider";

    /**
     * Null until onCreate calls initAppInstance, so getInstance() returns null if it is used
     * earlier, for example from attachBaseContext.
     */
    private static SigApplication application;
    /**
     * Set on each resume and cleared on each pause, so getTopAct() returns null while no activity
     * is resumed, such as during the switch between two activities.
     */
    private Activity topAct;

    public static SigApplication getInstance() {
        return application;
    }

    public static void initAppInstance(SigApplication app) {
        application = app;
    }

    public Activity getTopAct() {
        return topAct;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAppInstance(this);

        UserInfoManager.shareInst.resumeLogin();

        OSCSharedPreference.init(this, "osc_update_sp");

        LogX.init();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Log.i("", "");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts activities that have started but not yet stopped; a change from 0 to 1
                // means the app came to the foreground, except after a stop caused by a
                // configuration change.
                activityReferences++;
                if (activityReferences == 1 && !isActivityChangingConfigurations) {
                    Log.i("", "App enters foreground");
                    EventBusUtils.sendEvent(101, null);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topAct = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                topAct = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Read before the decrement so that a stop caused by rotation skips the background
                // event. The restart then sees the same flag and skips the foreground event, so
                // the count goes 1→0→1 with no events sent.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                activityReferences--;
                if (activityReferences == 0 && !isActivityChangingConfigurations) {
                    Log.i("", "App enters background");
                    EventBusUtils.sendEvent(102, null);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Log.i("", "");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i("", "");
            }
        });
    }

    /**
     * Instance fields are initialised before onCreate runs, so the callbacks start from zero and
     * false even though the fields are declared below them.
     */
    private int activityReferences = 0;
    private boolean isActivityChangingConfigurations = false;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 不要忘了初始化Multidex！
        MultiDex.install(this);

    }

    public void init(){
        // A builder with no detections set gives an empty VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        // The connect timeout set on the next line is DateUtils.MINUTE_IN_MILLIS/4, which is
        // 60000/4 = 15000 ms.
        ICINLock.Companion.getInstance().init(this);
        //设置重连次数以及时间间隔
        ICINLock.Companion.getInstance().setReConnectCount(0,0).setConnectOverTime(DateUtils.MINUTE_IN_MILLIS/4);
    }
}
