// Stand-in for LoadSir (not served by the registry): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/**
 * Lets the page reach into a state view (find its children, set listeners).
 */
public interface Transport {
    void order(Context context, View view);
}
