/*
 * Shrinks pages horizontally as they slide in a CenterViewPager and nudges them toward the centre
 * so neighbouring cards peek in. Only positions from -1 to 1 are changed; pages further away keep
 * whatever transform they last had.
 */
package com.lanlatro.epark.view.cardpager;

import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

public class HomeZoomOutPageTransformer implements CenterViewPager.PageTransformer {

    private static float MIN_SCALE = 0.80f;
    private static float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position >= -1 && position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            float offsetX = horzMargin - Math.abs(vertMargin);
            if (position < 0) {
                view.setTranslationX(offsetX - DataFormatUtil.setDip2px(view.getContext(), 5.0f));
            } else {
                view.setTranslationX(-offsetX + DataFormatUtil.setDip2px(view.getContext(), 2.5f));
            }
            view.setScaleX(scaleFactor);
        }

    }

}
