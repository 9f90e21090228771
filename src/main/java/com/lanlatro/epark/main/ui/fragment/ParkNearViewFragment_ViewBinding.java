/*
 * Butter Knife binding for ParkNearViewFragment. The constructor looks up the required
 * frag_viewpager view as a ViewPager and assigns it to mViewPager. unbind clears that field and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkNearViewFragment_ViewBinding implements Unbinder {
  private ParkNearViewFragment target;

  public ParkNearViewFragment_ViewBinding(ParkNearViewFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this view or the view is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ParkNearViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
