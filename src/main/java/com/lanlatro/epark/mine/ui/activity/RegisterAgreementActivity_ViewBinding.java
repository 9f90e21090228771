/*
 * Binds RegisterAgreementActivity's progress bar and WebView by id from a root view, or from the
 * window's decor view when the one-argument constructor is used. unbind nulls both fields, and a
 * second call throws IllegalStateException.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
  private RegisterAgreementActivity target;

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
    this.target = target;

    // These are required lookups, so a missing pb_agreement or wv_agreement, or a view of another
    // type, fails here.
    target.mPbAgreeMent = Utils.findRequiredViewAsType(source, R.id.pb_agreement, "field 'mPbAgreeMent'", ProgressBar.class);
    target.mWvAgreeMent = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreeMent'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbAgreeMent = null;
    target.mWvAgreeMent = null;
  }
}
