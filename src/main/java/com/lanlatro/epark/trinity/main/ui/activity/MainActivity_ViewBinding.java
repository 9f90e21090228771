/*
 * Binds the main screen's tab bar into mRadioGroup and sets it to null on unbind. The one-argument
 * form looks the bar up in the window's decor view, so the content view must already be set.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the tab bar or it is not a RadioGroup.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiobtng, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
  }
}
