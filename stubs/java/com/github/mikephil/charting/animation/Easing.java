// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public enum EasingOption implements TimeInterpolator {
        /** Quadratic: speeds up during the first half, slows down during the second. */
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                if (t < 0.5f) {
                    return 2f * t * t;
                }
                float u = -2f * t + 2f;
                return 1f - u * u / 2f;
            }
        }
    }
}
