/*
 * Forces equal left and right margins on the near-info layout after the parent pager builds its
 * root view, when the caller supplies a margin. A negative margin, which the two-argument
 * constructor passes, leaves the parent's layout untouched.
 */
package com.lanlatro.epark.near.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.view.ParkDetailPager;

public class ParkDetailPagerSub extends ParkDetailPager {

    private int mLeftAndRightMargin;

    public ParkDetailPagerSub(Activity activity, NearInfo nearInfo) {
        // -1 is the marker getRootView checks to skip the margin override.
        this(activity, nearInfo, -1);
    }

    public ParkDetailPagerSub(Activity activity, NearInfo nearInfo, int margin) {
        super(activity, nearInfo);
        mLeftAndRightMargin = margin;
    }

    @Override
    public View getRootView() {
        View view = super.getRootView();
        // Zero is a valid margin here, so only negative values skip the override.
        if (mLeftAndRightMargin >= 0) {
            View layoutView = view.findViewById(R.id.layout_near_info);
            ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
            // If the layout's params carry no margins, the requested margin is silently ignored.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                params.leftMargin = mLeftAndRightMargin;
                params.rightMargin = mLeftAndRightMargin;
            }
        }
        return view;
    }
}
