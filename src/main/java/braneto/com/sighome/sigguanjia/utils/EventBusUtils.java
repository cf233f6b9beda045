package braneto.com.sighome.sigguanjia.utils;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default EventBus. Screens register in their lifecycle and receive every
 * app event in a {@code @Subscribe onAppEvent(AppEvent)} method, then pick the codes they handle
 * (for example 100 closes screens, 1001 means logged out, 3000 the shop changed).
 */
public class EventBusUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private EventBusUtils() {
    }

    /**
     * Registers the subscriber once; a second call for the same object is ignored. The object
     * must declare (or inherit) a {@code @Subscribe} method.
     */
    public static void registerEvent(Object subscriber) {
        // EventBus throws on a second register of the same object, so the check makes repeated
        // calls harmless.
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Stops delivery to the subscriber; unknown subscribers are ignored.
     */
    public static void unregisteEvent(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Sends an event with the given code and optional data to every registered subscriber. The
     * subscribers run on the main thread: directly when called from it, otherwise posted to it.
     */
    public static void sendEvent(int eventCode, Object data) {
        AppEvent event = new AppEvent(eventCode, data);
        // From the main thread, subscribers run before sendEvent returns. From any other thread
        // they run later, after work already queued on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(event);
        } else {
            // The event is built before posting, so its code and data are fixed at send time.
            MAIN.post(() -> EventBus.getDefault().post(event));
        }
    }

    /**
     * The event every subscriber receives: a code saying what happened and an optional payload
     * (a String such as a phone number or a search keyword, or null).
     */
    public static class AppEvent {
        /**
         * Code and data never change after construction, so every subscriber sees the same values.
         */
        private final int eventCode;
        private final Object data;

        public AppEvent(int eventCode, Object data) {
            this.eventCode = eventCode;
            this.data = data;
        }

        public int getEventCode() {
            return eventCode;
        }

        public Object getData() {
            return data;
        }
    }
}
