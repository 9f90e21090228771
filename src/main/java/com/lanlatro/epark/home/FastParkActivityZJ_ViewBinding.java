/*
 * Fills FastParkActivityZJ's back button, title and right-hand header text from the layout, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. The findRequired calls throw if a view id is missing or has the wrong type.
 */
package com.lanlatro.epark.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastParkActivityZJ_ViewBinding implements Unbinder {
  private FastParkActivityZJ target;

  public FastParkActivityZJ_ViewBinding(FastParkActivityZJ target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastParkActivityZJ_ViewBinding(FastParkActivityZJ target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
  }

  @Override
  public void unbind() {
    FastParkActivityZJ target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headTitle = null;
    target.txHeadRight = null;
  }
}
