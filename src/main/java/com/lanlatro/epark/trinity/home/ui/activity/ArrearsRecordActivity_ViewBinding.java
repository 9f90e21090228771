/*
 * Connects ArrearsRecordActivity's mTabLayout and mViewPager to views looked up by id under a root
 * view, and unbind sets both fields back to null along with the target, after which this binding
 * cannot be used again.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanlatro.epark.R;

/**
 * Binds the tab strip and pager of the arrears records.
 */
public class ArrearsRecordActivity_ViewBinding implements Unbinder {
    private ArrearsRecordActivity target;

    @UiThread
    public ArrearsRecordActivity_ViewBinding(ArrearsRecordActivity target) {
        // Searches the activity window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArrearsRecordActivity_ViewBinding(ArrearsRecordActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the text names the field in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_arrears, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_arrears, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArrearsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
