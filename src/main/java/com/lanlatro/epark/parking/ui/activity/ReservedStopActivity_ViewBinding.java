/*
 * Finds each of ReservedStopActivity's view fields in a root view and sends clicks on the search
 * row to viewClick through a debouncing listener. unbind clears those fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ReservedStopActivity_ViewBinding implements Unbinder {
  private ReservedStopActivity target;

  /**
   * Keeps the search row so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view2131231602;

  @UiThread
  public ReservedStopActivity_ViewBinding(ReservedStopActivity target) {
    // Uses the window's decor view as the root, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservedStopActivity_ViewBinding(final ReservedStopActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, when the id is absent or, for the
    // typed form, the view has the wrong class.
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_stop, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rootPager = Utils.findRequiredView(source, R.id.rl_viewpager, "field 'rootPager'");
    target.rlIndicator = Utils.findRequiredView(source, R.id.rl_indicator, "field 'rlIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_reserved, "field 'viewPager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'indicatorView'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ll_reserved_search, "field 'llSearch' and method 'viewClick'");
    target.llSearch = view;
    view2131231602 = view;
    // The debouncing listener ignores rapid repeat taps, so the search screen is not opened twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservedStopActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.emptyView = null;
    target.rootPager = null;
    target.rlIndicator = null;
    target.viewPager = null;
    target.indicatorView = null;
    target.llSearch = null;

    view2131231602.setOnClickListener(null);
    view2131231602 = null;
  }
}
