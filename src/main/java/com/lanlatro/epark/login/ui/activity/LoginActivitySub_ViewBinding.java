/*
 * Binds LoginActivitySub's check box and three click targets on top of the parent binding, with
 * click handlers that ignore rapid repeat taps. It keeps each view it bound so unbind can detach
 * the listener and drop the reference, then it lets the parent clear its own bindings.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public final class LoginActivitySub_ViewBinding extends LoginActivity_ViewBinding {
    private LoginActivitySub target;

    private View view2131231619;
    private View view2131232513;
    private View view2131232504;

    public LoginActivitySub_ViewBinding(LoginActivitySub target) {
        // Binds against the window's decor view, so every bound view must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivitySub_ViewBinding(final LoginActivitySub target, View source) {
        super(target, source);
        this.target = target;
        // findRequired* throws when the id is absent from the layout, so any layout given to the
        // subclass must contain all four ids.
        target.cbSave = Utils.findRequiredViewAsType(source, R.id.save_check, "field 'cbSave'", CheckBox.class);
        View view = Utils.findRequiredView(source, R.id.login_code_btn, "method 'onLoginCodeClick'");
        view2131231619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLoginCodeClick(p0);
            }
        });
        // Both link views call the same onClickSub, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.tx_register_url, "method 'onClickSub'");
        view2131232513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickSub(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_privacy_url, "method 'onClickSub'");
        view2131232504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickSub(p0);
            }
        });
    }

    public void unbind() {
        LoginActivitySub target = this.target;
        // target is cleared first, so a second unbind fails at once instead of touching views that
        // are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbSave = null;

        // Removing the listeners stops the views from keeping references to the activity after
        // unbinding.
        view2131231619.setOnClickListener(null);
        view2131231619 = null;
        view2131232513.setOnClickListener(null);
        view2131232513 = null;
        view2131232504.setOnClickListener(null);
        view2131232504 = null;

        super.unbind();
    }
}
