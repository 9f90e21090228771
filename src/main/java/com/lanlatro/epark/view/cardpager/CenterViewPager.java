package com.lanlatro.epark.view.cardpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Card pager: the current page sits in the middle, inside the pager's side padding, and the
 * neighbouring pages show in that padding. Its page transformers (PageTransformer, ViewPager's)
 * shape the pages by their distance from the middle.
 */
public class CenterViewPager extends ViewPager {

    public CenterViewPager(Context context) {
        this(context, null);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this the padding would clip the neighbouring pages and only the current one
        // would show.
        setClipToPadding(false);
    }
}
