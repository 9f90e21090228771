/*
 * Binds RefreshViolationInquiryActivity's sliding tab layout and view pager by id from a root
 * view, or from the window's decor view when the one-argument constructor is used. unbind nulls
 * both fields and may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RefreshViolationInquiryActivity_ViewBinding implements Unbinder {
  private RefreshViolationInquiryActivity target;

  @UiThread
  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshViolationInquiryActivity_ViewBinding(RefreshViolationInquiryActivity target,
      View source) {
    this.target = target;

    // Both lookups fail if tablayout_stop or view_pager_stop is missing from the layout or has
    // another view type.
    target.tablayoutStop = Utils.findRequiredViewAsType(source, R.id.tablayout_stop, "field 'tablayoutStop'", SlidingTabLayout.class);
    target.viewPagerStop = Utils.findRequiredViewAsType(source, R.id.view_pager_stop, "field 'viewPagerStop'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RefreshViolationInquiryActivity target = this.target;
    // target also acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutStop = null;
    target.viewPagerStop = null;
  }
}
