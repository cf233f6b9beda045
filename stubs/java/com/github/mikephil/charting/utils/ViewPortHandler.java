// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The area of the chart view the data is drawn in (the view minus paddings, offsets, axis labels
 * and legend), in pixels.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        // This stub never sets this rectangle, so it stays empty; in MPAndroidChart the chart
        // fills it with its content area once laid out.
        return contentRect;
    }
}
