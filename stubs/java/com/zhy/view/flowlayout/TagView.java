// Stand-in for hongyang FlowLayout (not served by the registry): only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame each adapter view is put in, so the layout can take its clicks whatever the adapter
 * view is.
 */
public class TagView extends FrameLayout {

    /**
     * The library's TagView is Checkable and shows a checked state when a tag is selected; this
     * frame has no checked state.
     */
    public TagView(Context context) {
        super(context);
    }
}
