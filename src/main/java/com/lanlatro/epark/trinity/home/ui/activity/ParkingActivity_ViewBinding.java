/*
 * Binds ParkingActivity's views and back-button click from a layout root, and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as that root. Each
 * required lookup fails with an error naming the field when its id is missing or the view has the
 * wrong type. unbind may run only once, and it releases every bound view along with the click
 * listener.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;

public class ParkingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ParkingActivity target;

    /**
     * Kept only so unbind can remove the click listener installed here.
     */
    private View viewBackBtn;

    public ParkingActivity_ViewBinding(ParkingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ParkingActivity_ViewBinding(final ParkingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtn' and method 'onClickEvent'");
        target.mBtn = Utils.castView(view, R.id.back_btn, "field 'mBtn'", ImageView.class);
        viewBackBtn = view;
        // DebouncingOnClickListener drops clicks that come in quick succession and forwards the
        // others to onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Each required lookup throws when its view is missing, and the typed variants also check
        // the view's class.
        target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.parking_nested_layout, "field 'mNestedScrollLayout'", LinearLayout.class);
        target.mTopLayout = Utils.findRequiredView(source, R.id.nested_top_layout, "field 'mTopLayout'");
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
        target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
        target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.parking_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
        target.mTopPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_top, "field 'mTopPager'", FollowViewPager.class);
        target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.parking_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
    }

    @Override
    public void unbind() {
        ParkingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtn = null;
        target.mNestedScrollLayout = null;
        target.mTopLayout = null;
        target.mTopView = null;
        target.mBalanceEnoughLayout = null;
        target.mBalanceEnoughTv = null;
        target.mBalanceEnoughIv = null;
        target.mViewPagerIndicator = null;
        target.mTopPager = null;
        target.mBottomPager = null;

        // Removing the listener stops the back button from holding a reference to the activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
