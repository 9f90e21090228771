package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that takes another pager along: when a page of this one is selected, the other moves
 * to the same page. Two pagers that follow each other stay on the same page.
 */
public class FollowViewPager extends ViewPager {

    private ViewPager mFollowViewPager;
    private boolean isFollowing;

    private final OnPageChangeListener mFollowListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // If the follower is already on the page there is nothing to do; this also ends a loop
            // of pagers that follow each other.
            if (mFollowViewPager == null || mFollowViewPager.getCurrentItem() == position) {
                return;
            }
            // The follower's own selection must not come back to move this pager.
            if (mFollowViewPager instanceof FollowViewPager && ((FollowViewPager) mFollowViewPager).isFollowing) {
                return;
            }
            // The flag is up only while the follower moves. Its listener runs within
            // setCurrentItem, sees the flag and stops.
            isFollowing = true;
            mFollowViewPager.setCurrentItem(position, true);
            isFollowing = false;
        }
    };

    public FollowViewPager(Context context) {
        super(context);
    }

    public FollowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowViewPager(ViewPager followViewPager) {
        // The listener is removed first, so changing the follower never adds it twice; null stops
        // following.
        removeOnPageChangeListener(mFollowListener);
        mFollowViewPager = followViewPager;
        if (followViewPager != null) {
            addOnPageChangeListener(mFollowListener);
        }
    }
}
