/*
 * Binds the start screen's background image and root frame to the activity, and releases them on
 * unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Searches from the window's decor view, so the content view has to be set before this runs.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.iv_start_bg = Utils.findRequiredViewAsType(source, R.id.iv_start_bg, "field 'iv_start_bg'", ImageView.class);
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start_bg = null;
    target.view_root = null;
  }
}
