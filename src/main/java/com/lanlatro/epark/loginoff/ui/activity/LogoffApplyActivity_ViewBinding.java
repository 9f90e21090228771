/*
 * Connects LogoffApplyActivity's view fields and click handling to its layout through
 * ButterKnife's Unbinder. The constructor looks up each required view by id, assigns it to the
 * activity, and wires the get-code button and the confirm button to the activity's onClick. unbind
 * reverses this: it clears the fields and the two click listeners and drops the reference to the
 * activity.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffApplyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call finds it null and throws.
     */
    private LogoffApplyActivity target;

    /**
     * Kept only so that unbind can detach the listeners set on these two views.
     */
    private View view2131231630;
    private View view2131231625;

    public LogoffApplyActivity_ViewBinding(LogoffApplyActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffApplyActivity_ViewBinding(final LogoffApplyActivity target, View source) {
        this.target = target;

        View view;
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.logoff_user_phone, "field 'txPhone'", TextView.class);
        target.etSecurityCode = Utils.findRequiredViewAsType(source, R.id.logoff_security_code, "field 'etSecurityCode'", EditText.class);
        // logoff_security_code_get is both a field and a click target, so it is found as a plain
        // View, cast for the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.logoff_security_code_get, "field 'txGetCode' and method 'onClick'");
        target.txGetCode = Utils.castView(view, R.id.logoff_security_code_get, "field 'txGetCode'", TextView.class);
        view2131231630 = view;
        // DebouncingOnClickListener ignores rapid repeated taps before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etReason = Utils.findRequiredViewAsType(source, R.id.logoff_reason, "field 'etReason'", EditText.class);
        target.txReasonLength = Utils.findRequiredViewAsType(source, R.id.logoff_reason_length, "field 'txReasonLength'", TextView.class);
        target.layoutTips = Utils.findRequiredView(source, R.id.logoff_tips_layout, "field 'layoutTips'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
        target.verification = Utils.findRequiredView(source, R.id.verification, "field 'verification'");
        // logoff_ok has no field; it is looked up only to receive the click listener.
        view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        view2131231625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txPhone = null;
        target.etSecurityCode = null;
        target.txGetCode = null;
        target.etReason = null;
        target.txReasonLength = null;
        target.layoutTips = null;
        target.txTips = null;
        target.verification = null;

        view2131231630.setOnClickListener(null);
        view2131231630 = null;
        view2131231625.setOnClickListener(null);
        view2131231625 = null;
    }
}
