/*
 * Wires the fast charge screen's back button and title into the activity's fields, and clears them
 * again on unbind. The one-argument constructor looks the views up in the window's decor view, so
 * the activity's content view must already be set when it runs.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastChargeActivity_ViewBinding implements Unbinder {
  private FastChargeActivity target;

  public FastChargeActivity_ViewBinding(FastChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastChargeActivity_ViewBinding(FastChargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FastChargeActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.headTitle = null;
  }
}
