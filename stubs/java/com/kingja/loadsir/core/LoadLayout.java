// Stand-in for LoadSir (not served by the registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Frame that holds the original content and, on top of it, the view of the current state. While
 * a state is shown the content is kept INVISIBLE (so the frame keeps at least the content's size)
 * and the state view covers it; a tap on a state view reports a reload.
 */
public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View contentView;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setContentView(View content) {
        contentView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    /**
     * The view of the given state, inflated and added (hidden) the first time it is asked for.
     */
    View obtainCallbackView(Class<? extends Callback> type) {
        View view = callbackViews.get(type);
        if (view != null) {
            return view;
        }
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException("LoadSir: " + type.getName() + " was not added with addCallback");
        }
        view = callback.inflateView(getContext(), this);
        view.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        callbackViews.put(type, view);
        return view;
    }

    void showCallback(Class<? extends Callback> type) {
        View shown = obtainCallbackView(type);
        for (View view : callbackViews.values()) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(INVISIBLE);
        }
        shown.bringToFront();
    }

    void showContent() {
        for (View view : callbackViews.values()) {
            view.setVisibility(GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }
}
