/*
 * Shows an indicator whose item count and selected position are read from a ViewPager's adapter
 * instead of being set directly. setViewPager registers this view as the pager's page change
 * listener and refreshes it, and each page selection refreshes it again unless an
 * OnIndicatorSelectedListener consumes the event. With no pager or no adapter the view turns
 * INVISIBLE and reports 0 items at position 0.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends ViewIndicator implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private OnIndicatorSelectedListener mOnIndicatorSelectedListener;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // ViewPager holds a single listener through setOnPageChangeListener, so this replaces any
        // listener set there earlier.
        this.viewPager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * This and to() are left empty so count and position can only come from the pager.
     */
    @Override
    @Deprecated
    public void setCount(int count) {
    }

    @Override
    @Deprecated
    public void to(int position) {
    }

    @Override
    public int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    public int getPosition() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getCurrentItem() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Only toggles between VISIBLE and INVISIBLE, so a view set to GONE stays GONE here.
            if (getVisibility() == View.INVISIBLE) {
                setVisibility(View.VISIBLE);
            }
            super.notifyDataSetChanged();
        } else if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A listener that returns true takes over the selection, and the indicator is then neither
        // shown nor refreshed.
        if (mOnIndicatorSelectedListener != null && mOnIndicatorSelectedListener.onIndicatorSelected(this, position)) {
            return;
        }
        // Forced VISIBLE even if it was GONE, then refreshed for the new page.
        setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnIndicatorSelectedListener {
        public boolean onIndicatorSelected(ViewPagerIndicator indicator, int position);
    }

    public void setOnIndicatorSelectedListener(OnIndicatorSelectedListener l) {
        this.mOnIndicatorSelectedListener = l;
    }
}
