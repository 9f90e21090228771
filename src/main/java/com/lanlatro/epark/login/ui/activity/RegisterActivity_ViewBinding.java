/*
 * Connects the registration activity's fields to views in its layout, among them the phone, code
 * and password inputs, a checkbox, the commit button and an image code view. Required lookups
 * throw when their id is missing, while the two optional ones just leave their field null. Unbind
 * nulls every field the constructor set and refuses to run twice.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.view.EImgVeriCodeView;

/**
 * Binds the register form; RegisterActivitySub_ViewBinding builds on it. The privacy texts are
 * optional, only some layouts have them.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it, and a null value is what marks the binding as
     * already cleared.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // The head image and the close control are kept as plain View, so no class check is made
        // on them.
        target.ivHead = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.backBtn = Utils.findRequiredView(source, R.id.iv_register_close, "field 'backBtn'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_tx, "field 'etSecurityCode'", EditText.class);
        // Typed as TextView, so the view under code_btn only has to be a TextView or a subclass of
        // it.
        target.btnSecurityCode = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'btnSecurityCode'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
        target.txRegisterUrl = Utils.findRequiredViewAsType(source, R.id.tx_register_url, "field 'txRegisterUrl'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // If the layout has no such id, this field is left null. Any code that touches it or
        // park_privacy_policy must check for null first.
        target.he = Utils.findOptionalViewAsType(source, R.id.he, "field 'he'", TextView.class);
        target.park_privacy_policy = Utils.findOptionalViewAsType(source, R.id.park_privacy_policy, "field 'park_privacy_policy'", TextView.class);
        target.evcView = Utils.findRequiredViewAsType(source, R.id.evc_view, "field 'evcView'", EImgVeriCodeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.backBtn = null;
        target.etPhone = null;
        target.etSecurityCode = null;
        target.btnSecurityCode = null;
        target.etPwd = null;
        target.cbSave = null;
        target.txRegisterUrl = null;
        target.btnCommit = null;
        target.he = null;
        target.park_privacy_policy = null;
        target.evcView = null;
    }
}
