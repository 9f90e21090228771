/*
 * Binds the two AlarmTimeSelectView widgets of AlarmTimeSelectActivity to its fields and clears
 * them again in unbind, following ButterKnife's Unbinder contract.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.AlarmTimeSelectView;

public class AlarmTimeSelectActivity_ViewBinding implements Unbinder {
  private AlarmTimeSelectActivity target;

  public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target) {
    // Uses the window's decor view as the search root, so both ids may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmTimeSelectActivity_ViewBinding(AlarmTimeSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the source view, so a layout without
    // either widget fails at bind time.
    target.mFirstItem = Utils.findRequiredViewAsType(source, R.id.atsv_first_item, "field 'mFirstItem'", AlarmTimeSelectView.class);
    target.mSecendItem = Utils.findRequiredViewAsType(source, R.id.atsv_secend_item, "field 'mSecendItem'", AlarmTimeSelectView.class);
  }

  @Override
  public void unbind() {
    AlarmTimeSelectActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstItem = null;
    target.mSecendItem = null;
  }
}
