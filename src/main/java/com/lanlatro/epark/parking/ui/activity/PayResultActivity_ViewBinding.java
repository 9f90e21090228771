/*
 * Finds the pay result screen's single ListNoDataView in the activity's view tree, stores it in
 * payView, and clears it again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

/**
 * Binds the result view of the pay result screen.
 */
public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // The decor view is used as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        // If pay_view is missing, or is not a ListNoDataView, Butter Knife throws an exception
        // naming payView.
        target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payView = null;
    }
}
