/*
 * Finds the bind-plates layout's five views under a root view and stores them on the activity's
 * fields, and unbind nulls them again. Every lookup is required, so the binding must be built
 * after the content view is set. Calling unbind twice throws, because the first call clears the
 * stored target.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindPlatesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private BindPlatesActivity target;

    public BindPlatesActivity_ViewBinding(BindPlatesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPlatesActivity_ViewBinding(BindPlatesActivity target, View source) {
        this.target = target;

        target.mLayoutBindPlates = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'mLayoutBindPlates'");
        // findRequiredViewAsType also checks the view's class and fails if the layout holds a
        // different widget type under this id.
        target.mGroupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'mGroupCarNumView'", GroupCarNumView.class);
        target.mEnergyCb = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'mEnergyCb'", CheckBox.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bind_plates_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BindPlatesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutBindPlates = null;
        target.mGroupCarNumView = null;
        target.mEnergyCb = null;
        target.btnSubmit = null;
        target.mRecyclerView = null;
    }
}
