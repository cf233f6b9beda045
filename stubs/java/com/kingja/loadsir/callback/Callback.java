// Stand-in for LoadSir (not served by the registry): only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * One page state (loading, error, empty ...). A subclass names the layout of the state through
 * {@link #onCreateView()}; the load layout inflates it when the state is first shown.
 */
public abstract class Callback implements Serializable {

    public Callback() {
    }

    /**
     * @return the layout resource shown for this state
     */
    protected abstract int onCreateView();

    /**
     * Inflates the state's layout into a new view (not attached) for the given parent.
     */
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }

    /**
     * Called with the tapped state view when the user taps a state other than the content, so the
     * page can load again.
     */
    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
