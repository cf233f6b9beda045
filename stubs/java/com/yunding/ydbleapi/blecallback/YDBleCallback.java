// Stand-in for the Yunding lock BLE SDK (not served by the registry): only the members this app calls.
package com.yunding.ydbleapi.blecallback;

/** The callbacks YDBleManager reports through; all of them are delivered on the main thread. */
public interface YDBleCallback {

    /** Result of a one-shot call (access token, opening the lock). */
    interface GeneralCallback {
        void onSuccess(Object... objects);

        void onError(int code, String msg);
    }

    /** Progress and result of matching the app with a lock. */
    interface matchLockCallback {
        void onStage(int stage, String msg);

        void onSuccess(Object... objects);

        void onError(int code, String msg);
    }
}
