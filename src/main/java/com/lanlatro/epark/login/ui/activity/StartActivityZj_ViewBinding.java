/*
 * Connects StartActivityZj's @BindView fields to its views. The constructors find the five views
 * by id under a root view and assign them to the activity's package-visible fields, and unbind
 * sets those fields back to null. Butter Knife's required-view lookups throw when a view is
 * missing or has the wrong type.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class StartActivityZj_ViewBinding implements Unbinder {
  private StartActivityZj target;

  public StartActivityZj_ViewBinding(StartActivityZj target) {
    // This variant searches from the window's decor view, so the activity's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivityZj_ViewBinding(StartActivityZj target, View source) {
    this.target = target;

    target.iv_start_bg = Utils.findRequiredViewAsType(source, R.id.iv_start_bg, "field 'iv_start_bg'", ImageView.class);
    target.iv_start_view = Utils.findRequiredViewAsType(source, R.id.iv_start_view, "field 'iv_start_view'", ImageView.class);
    target.layout_start_timing = Utils.findRequiredView(source, R.id.layout_start_timing, "field 'layout_start_timing'");
    target.divider_start_timing = Utils.findRequiredView(source, R.id.divider_start_timing, "field 'divider_start_timing'");
    target.tv_start_timing = Utils.findRequiredViewAsType(source, R.id.tv_start_timing, "field 'tv_start_timing'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivityZj target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start_bg = null;
    target.iv_start_view = null;
    target.layout_start_timing = null;
    target.divider_start_timing = null;
    target.tv_start_timing = null;
  }
}
