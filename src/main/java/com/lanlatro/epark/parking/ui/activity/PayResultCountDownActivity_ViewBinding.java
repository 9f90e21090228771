/*
 * Binds the count-down pay result screen's Banner and PayResultView into the activity's fields and
 * releases both on unbind. The target field records whether the binding is still live.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.PayResultView;
import com.youth.banner.Banner;

/**
 * Binds the advert banner and the count-down result view.
 */
public class PayResultCountDownActivity_ViewBinding implements Unbinder {
    private PayResultCountDownActivity target;

    @UiThread
    public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultCountDownActivity_ViewBinding(PayResultCountDownActivity target, View source) {
        this.target = target;

        target.adimage = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'adimage'", Banner.class);
        // The same pay_view id is cast to PayResultView here but to ListNoDataView in
        // PayResultActivity's binding, so each layout must declare the matching type.
        target.payView = Utils.findRequiredViewAsType(source, R.id.pay_view, "field 'payView'", PayResultView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultCountDownActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adimage = null;
        target.payView = null;
    }
}
