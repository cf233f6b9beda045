/*
 * Scales ViewPager pages so the centred page is largest and its neighbours shrink toward normal
 * size. Each page is also nudged a little toward the centre.
 */
package braneto.com.sighome.sigguanjia.test;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer  implements ViewPager.PageTransformer{

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {
        // Scale grows linearly from 1.0 at position ±1 to 1.2 at position 0; position -0.5 gives
        // 1.1. Positions below -1 also fall here, so -2 gives 0.8.
        if (position <= 1) {
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0) {
                // The shift is only about two pixels, 2.4 at most. It pulls pages on either side
                // toward the centre.
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(1);
            page.setScaleY(1);
        }
    }
}
