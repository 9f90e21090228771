/*
 * Looks up the view with id head_right_search, stores it in the activity's headRightSearch field,
 * and on unbind() clears that field and its target; a second unbind() throws.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CarWashActivity_ViewBinding implements Unbinder {
    private CarWashActivity target;

    public CarWashActivity_ViewBinding(CarWashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarWashActivity_ViewBinding(CarWashActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and its message names the field given in
        // the last argument.
        target.headRightSearch = Utils.findRequiredView(source, R.id.head_right_search, "field 'headRightSearch'");
    }

    @Override
    public void unbind() {
        CarWashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headRightSearch = null;
    }
}
