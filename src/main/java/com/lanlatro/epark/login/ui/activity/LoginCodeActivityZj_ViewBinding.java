/*
 * ButterKnife binder that looks up each view by id in the activity's window or a given root and
 * stores it in the activity's package-private fields. Utils.findRequiredView fails when an id is
 * absent, so every id listed here must exist in the layout. unbind nulls the same fields and may
 * run only once.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.view.EImgVeriCodeView;

public class LoginCodeActivityZj_ViewBinding implements Unbinder {
  private LoginCodeActivityZj target;

  public LoginCodeActivityZj_ViewBinding(LoginCodeActivityZj target) {
    // Binds against the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivityZj_ViewBinding(LoginCodeActivityZj target, View source) {
    this.target = target;

    // The close icon is stored as a plain View, since only its click listener is used.
    target.backBtn = Utils.findRequiredView(source, R.id.iv_register_close, "field 'backBtn'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etSecurityCode'", EditText.class);
    target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnSecurityCode'", TextView.class);
    target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
    target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
    target.txRegisterUrl = Utils.findRequiredViewAsType(source, R.id.tx_register_url, "field 'txRegisterUrl'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivityZj target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.etPhone = null;
    target.etSecurityCode = null;
    target.btnSecurityCode = null;
    target.evcView = null;
    target.cbSave = null;
    target.txRegisterUrl = null;
    target.btnCommit = null;
  }
}
