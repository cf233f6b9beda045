// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour lists for data sets.
 */
public class ColorTemplate {

    /** Soft, light colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 245, 150), Color.rgb(255, 205, 150),
            Color.rgb(150, 220, 245), Color.rgb(255, 170, 170)
    };

    /** Strong, saturated colours. */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 80), Color.rgb(250, 150, 10), Color.rgb(245, 200, 20),
            Color.rgb(100, 160, 50), Color.rgb(40, 110, 180)
    };

    /** Muted pastel colours. */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 120, 160), Color.rgb(160, 90, 130), Color.rgb(135, 165, 95),
            Color.rgb(190, 140, 90), Color.rgb(120, 110, 170)
    };

    /** Android's holo light blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
