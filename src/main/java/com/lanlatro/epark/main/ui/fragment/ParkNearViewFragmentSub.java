/*
 * Changes the nearby-park pager depending on page count. With more than one page, the pager gets
 * 10dp side padding and stops clipping to padding, so neighboring pages can show at the edges.
 * Each page is then built with margin 0 instead of -1. onLoopPager returns false for every adapter
 * and position.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.view.ParkDetailPagerSub;
import com.lanlatro.epark.view.ParkDetailPager;

public class ParkNearViewFragmentSub extends ParkNearViewFragment{

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void setViewPager() {
        super.setViewPager();
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof ParkPagerAdapter) {
                if (((ParkPagerAdapter) adapter).getSize() > 1) {
                    mViewPager.setClipToPadding(false);
                    // Example: at a density of 2.0 this is 20 pixels on each side.
                    int margin = dp2px(10);
                    mViewPager.setPadding(margin, 0, margin, 0);
                } else {
                    mViewPager.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to whole pixels with the screen's metrics, rounding to
     * the nearest pixel.
     */
    public int dp2px(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, getResources().getDisplayMetrics()));
    }

    @Override
    protected ParkDetailPager getParkDetailPager(NearInfo info) {
        // Stays -1 when there is no pager or its adapter is not a ParkPagerAdapter.
        int margin = -1;
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof ParkPagerAdapter) {
                margin = ((ParkPagerAdapter) adapter).getSize()>1?0:-1;
            }
        }
        return new ParkDetailPagerSub(getActivity(), info, margin);
    }

    @Override
    protected boolean onLoopPager(ParkPagerAdapter adapter, int position) {
        return false;
    }
}
