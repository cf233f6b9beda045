// Stand-in for LoadSir (not served by the registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state callbacks a page may show and wraps a target (an Activity's content or a view)
 * in a {@link LoadLayout} that switches between the original content and those states.
 */
public class LoadSir {

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.defaultCallback = builder.defaultCallback;
    }

    public <T> LoadService<T> register(Object target) {
        return register(target, null);
    }

    /**
     * Puts a load layout where the target was. The target is an Activity (its content view is
     * wrapped) or a View (it is swapped out of its parent, if it has one, at the same index and
     * with the same layout params; the target keeps its id). The default callback, when one was set, is shown at once;
     * otherwise the original content stays visible.
     */
    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        if (target instanceof Activity) {
            ViewGroup contentParent = ((Activity) target).findViewById(android.R.id.content);
            if (contentParent == null || contentParent.getChildCount() == 0) {
                throw new IllegalStateException("LoadSir: the activity has no content view to wrap; call setContentView first");
            }
            content = contentParent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
        } else {
            throw new IllegalArgumentException("LoadSir: target must be an Activity or a View, got " + target);
        }

        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = -1;
        if (parent != null) {
            index = parent.indexOfChild(content);
            parent.removeView(content);
        }
        LoadLayout loadLayout = new LoadLayout(content.getContext(), onReloadListener);
        if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        // As in the library, the target keeps its id inside the wrapper: a screen that binds its
        // views (again) after registering still finds the target's own view under that id.
        loadLayout.setContentView(content);
        for (Callback callback : callbacks) {
            loadLayout.addCallback(callback);
        }
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        LoadService<T> service = new LoadService<>(loadLayout);
        if (defaultCallback != null) {
            service.showCallback(defaultCallback);
        } else {
            service.showSuccess();
        }
        return service;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder() {
        }

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
