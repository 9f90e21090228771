/*
 * Looks up the view with id head_right_add, stores it in the activity's head_add field, and on
 * unbind() clears that field and its own target reference; unbind() may run only once.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarIllegalActivity_ViewBinding implements Unbinder {
    private CarIllegalActivity target;

    public CarIllegalActivity_ViewBinding(CarIllegalActivity target) {
        // With no root given, the search covers the whole window decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CarIllegalActivity_ViewBinding(CarIllegalActivity target, View source) {
        this.target = target;

        target.head_add = Utils.findRequiredView(source, R.id.head_right_add, "field 'head_add'");
    }

    @Override
    public void unbind() {
        CarIllegalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.head_add = null;
    }
}
