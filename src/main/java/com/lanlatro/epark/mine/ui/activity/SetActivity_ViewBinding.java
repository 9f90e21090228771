/*
 * Connects each @BindView field of SetActivity to its view in a layout and clears those fields on
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set. Each lookup uses findRequiredViewAsType, which fails with a message naming
 * the field if the id is missing or the view has another type. unbind may run only once: a second
 * call throws because target has been set to null.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which marks the bindings as cleared.
   */
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Assigns all eleven fields in one pass; initView and switchinit in SetActivity use them
    // without null checks.
    target.Message_Switch = Utils.findRequiredViewAsType(source, R.id.Message_Switch, "field 'Message_Switch'", SwitchButton.class);
    target.Message_soundSwitch = Utils.findRequiredViewAsType(source, R.id.Message_soundSwitch, "field 'Message_soundSwitch'", SwitchButton.class);
    target.Message_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Message_shockSwitch, "field 'Message_shockSwitch'", SwitchButton.class);
    target.Clock_Switch = Utils.findRequiredViewAsType(source, R.id.Clock_Switch, "field 'Clock_Switch'", SwitchButton.class);
    target.Clock_shockSwitch = Utils.findRequiredViewAsType(source, R.id.Clock_shockSwitch, "field 'Clock_shockSwitch'", SwitchButton.class);
    target.Message_linear = Utils.findRequiredViewAsType(source, R.id.Message_linear, "field 'Message_linear'", LinearLayout.class);
    target.Clock_linear = Utils.findRequiredViewAsType(source, R.id.Clock_linear, "field 'Clock_linear'", LinearLayout.class);
    target.Clock_remindreal = Utils.findRequiredViewAsType(source, R.id.Clock_remindreal, "field 'Clock_remindreal'", RelativeLayout.class);
    target.Clock_soundreal = Utils.findRequiredViewAsType(source, R.id.Clock_soundreal, "field 'Clock_soundreal'", RelativeLayout.class);
    target.Clock_ReodeTime = Utils.findRequiredViewAsType(source, R.id.Clock_ReodeTime, "field 'Clock_ReodeTime'", TextView.class);
    target.Clock_belldis = Utils.findRequiredViewAsType(source, R.id.Clock_belldis, "field 'Clock_belldis'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the check above; nulling the fields
    // drops the activity's references to its views.
    this.target = null;

    target.Message_Switch = null;
    target.Message_soundSwitch = null;
    target.Message_shockSwitch = null;
    target.Clock_Switch = null;
    target.Clock_shockSwitch = null;
    target.Message_linear = null;
    target.Clock_linear = null;
    target.Clock_remindreal = null;
    target.Clock_soundreal = null;
    target.Clock_ReodeTime = null;
    target.Clock_belldis = null;
  }
}
