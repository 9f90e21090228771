/*
 * Fills the password-change activity's old-password, new-password and button fields from its
 * layout, and unbind empties them again. Each lookup throws if its id is missing or holds a view
 * of another class.
 */
package com.lanlatro.epark.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds the two password fields and the submit button.
 */
public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
    private ModifyLoginPwdActivity target;

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target, View source) {
        this.target = target;

        // Both password fields must be MaterialEditText, so a plain EditText under these ids would
        // fail the class check.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", MaterialEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", MaterialEditText.class);
        target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btnModifyPwd'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        // Only the first unbind succeeds; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.btnModifyPwd = null;
    }
}
