/*
 * Extends the base registration binder. The parent constructor binds the inherited fields first,
 * then this binder wires the park_privacy_policy view's click to onClickSub through a debouncing
 * listener. unbind removes that listener before delegating to the parent's unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class RegisterActivitySub_ViewBinding extends RegisterActivity_ViewBinding {
  private RegisterActivitySub target;

  private View parkPrivacyPolicyView;

  public RegisterActivitySub_ViewBinding(RegisterActivitySub target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivitySub_ViewBinding(RegisterActivitySub target, View source) {
    super(target, source);

    // Kept as its own typed reference, separate from the parent binder's, so it can call
    // onClickSub.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.park_privacy_policy, "method 'onClickSub'");
    parkPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSub(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This check uses only this class's reference; the parent's unbind then checks its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    parkPrivacyPolicyView.setOnClickListener(null);
    parkPrivacyPolicyView = null;

    super.unbind();
  }
}
