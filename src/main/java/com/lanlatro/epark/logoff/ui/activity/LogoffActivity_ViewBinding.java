/*
 * Wires the conditions and tips text views of the account-closing screen into the activity and
 * connects its exit and ok views to one shared onClick. The constructor sets the fields first and
 * the listeners second. Unbind undoes both in the same order, nulling the fields and then removing
 * the listeners.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the account cancel conditions; exit and ok click through onClick.
 */
public class LogoffActivity_ViewBinding implements Unbinder {
    private LogoffActivity target;

    /**
     * Neither is a field of the activity; they live here only so that unbind can clear their
     * listeners.
     */
    private View logoffExitView;
    private View logoffOkView;

    @UiThread
    public LogoffActivity_ViewBinding(LogoffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoffActivity_ViewBinding(final LogoffActivity target, View source) {
        this.target = target;

        View view;
        target.txConditions = Utils.findRequiredViewAsType(source, R.id.logoff_conditions, "field 'txConditions'", TextView.class);
        target.txTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'txTips'", TextView.class);
        // The description says method rather than field, so if the logoff_exit view is missing,
        // the exception names onClick as the member that needed it.
        view = Utils.findRequiredView(source, R.id.logoff_exit, "method 'onClick'");
        logoffExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        logoffOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoffActivity target = this.target;
        // Once target is null the bindings count as cleared, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txConditions = null;
        target.txTips = null;

        // With the listener removed, later taps no longer reach the activity.
        logoffExitView.setOnClickListener(null);
        logoffExitView = null;
        logoffOkView.setOnClickListener(null);
        logoffOkView = null;
    }
}
