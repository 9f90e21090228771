/*
 * Wires the fragment's mViewPager to the required frag_viewpager view in the constructor and
 * clears it in unbind, which may run once; a second call throws IllegalStateException.
 */
package com.lanlatro.epark.near.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeFragment_ViewBinding implements Unbinder {
  private MapLifeFragment target;

  public MapLifeFragment_ViewBinding(MapLifeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frag_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MapLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
