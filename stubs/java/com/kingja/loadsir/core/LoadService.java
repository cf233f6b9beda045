// Stand-in for LoadSir (not served by the registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.os.Handler;
import android.os.Looper;

import com.kingja.loadsir.callback.Callback;

/**
 * The page's handle on its load layout: switches between the content and the registered states.
 * Calls made off the main thread are posted to it.
 */
public class LoadService<T> {

    private final LoadLayout loadLayout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showSuccess() {
        runOnMain(loadLayout::showContent);
    }

    public void showCallback(final Class<? extends Callback> callback) {
        runOnMain(() -> loadLayout.showCallback(callback));
    }

    /**
     * The layout that wraps the original content; a fragment returns it from onCreateView.
     */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    /**
     * Hands the state's view (inflated now if it was not yet) to the transport at once.
     */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(loadLayout.getContext(), loadLayout.obtainCallbackView(callback));
        return this;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
