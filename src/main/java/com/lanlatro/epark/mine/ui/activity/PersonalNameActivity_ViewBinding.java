/*
 * Binds PersonalNameActivity's name edit box and title-bar right-hand text by id from a root view
 * and clears both fields on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditText;

public class PersonalNameActivity_ViewBinding implements Unbinder {
  private PersonalNameActivity target;

  @UiThread
  public PersonalNameActivity_ViewBinding(PersonalNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalNameActivity_ViewBinding(PersonalNameActivity target, View source) {
    // The target is kept so unbind can null its fields. findRequiredViewAsType fails if the id is
    // absent or the view has another type.
    this.target = target;

    target.mChangeName = Utils.findRequiredViewAsType(source, R.id.name_change, "field 'mChangeName'", ClearEditText.class);
    target.txTitleRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'txTitleRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalNameActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeName = null;
    target.txTitleRight = null;
  }
}
