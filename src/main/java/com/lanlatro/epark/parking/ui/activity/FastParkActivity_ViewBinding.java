/*
 * ButterKnife view binding for FastParkActivity. The constructor looks up the back button, the
 * title and the header's right text by id and assigns them to the activity. unbind nulls them, and
 * a second call throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FastParkActivity_ViewBinding implements Unbinder {
    private FastParkActivity target;

    @UiThread
    public FastParkActivity_ViewBinding(FastParkActivity target) {
        // With no source given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastParkActivity_ViewBinding(FastParkActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastParkActivity target = this.target;
        // The target is cleared before the fields are nulled, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.headTitle = null;
        target.txHeadRight = null;
    }
}
