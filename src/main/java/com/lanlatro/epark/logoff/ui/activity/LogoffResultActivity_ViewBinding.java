/*
 * Binds the tips text of the account-closing result screen and passes ok clicks to the activity's
 * onClick; unbind reverses both.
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
 * Binds the cancel result tips; ok clicks through onClick.
 */
public class LogoffResultActivity_ViewBinding implements Unbinder {
    private LogoffResultActivity target;

    /**
     * Keeps the ok view for unbind, which needs it to remove the click listener.
     */
    private View logoffOkView;

    @UiThread
    public LogoffResultActivity_ViewBinding(LogoffResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoffResultActivity_ViewBinding(final LogoffResultActivity target, View source) {
        this.target = target;

        View view;
        // Throws if logoff_tips is absent or is not a TextView.
        target.mTips = Utils.findRequiredViewAsType(source, R.id.logoff_tips, "field 'mTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logoff_ok, "method 'onClick'");
        logoffOkView = view;
        // The debouncing wrapper lets only one of two rapid taps through and hands the tapped view
        // to onClick.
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
        LogoffResultActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTips = null;

        logoffOkView.setOnClickListener(null);
        logoffOkView = null;
    }
}
