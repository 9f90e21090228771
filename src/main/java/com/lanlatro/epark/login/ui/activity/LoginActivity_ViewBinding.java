/*
 * Looks up the login screen's views by id, stores them in the activity's fields, and clears those
 * fields again on unbind. The one-argument constructor searches the whole window through the decor
 * view, so the activity's content view must be set before it runs, or the required lookups throw.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the login form; LoginActivitySub_ViewBinding builds on it. The clicks are set in initView.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'btnLogin'", Button.class);
        // This and the next field are bound as plain View with no class check, unlike the typed
        // lookups around them, so any view under these ids is accepted.
        target.ivClose = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivClose'");
        target.ivHead = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.tx_register = Utils.findRequiredViewAsType(source, R.id.tx_register_tips, "field 'tx_register'", TextView.class);
        target.tx_forget = Utils.findRequiredViewAsType(source, R.id.tx_forget, "field 'tx_forget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Only the first unbind succeeds; a second one fails here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so the activity no longer points at its views.
        target.etName = null;
        target.etPwd = null;
        target.btnLogin = null;
        target.ivClose = null;
        target.ivHead = null;
        target.tx_register = null;
        target.tx_forget = null;
    }
}
