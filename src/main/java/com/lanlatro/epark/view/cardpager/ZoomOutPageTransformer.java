package com.lanlatro.epark.view.cardpager;

import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Shrinks and fades pages inside [-1, 1]; pages beyond that get alpha 0 and keep their last scale
 * and translation.
 */
public class ZoomOutPageTransformer implements CenterViewPager.PageTransformer {

    private static float MIN_SCALE = 0.90f;
    private static float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 ~ -1 ；b页从1 ~ 0.0
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2 - DataFormatUtil.setDip2px(view.getContext(), 2.0f));
                // Y scale sits 0.05 below X scale on the left and 0.04 below on the right, so the
                // side pages come out slightly squatter, not uniformly scaled.
                view.setScaleY(scaleFactor - 0.05f);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2 + DataFormatUtil.setDip2px(view.getContext(), 2.5f));
                view.setScaleY(scaleFactor - 0.04f);
            }
            view.setScaleX(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }

    }

}
