/*
 * Assigns DiscountActivity's view fields from a root view and nulls them again on unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class DiscountActivity_ViewBinding implements Unbinder {
    private DiscountActivity target;

    public DiscountActivity_ViewBinding(DiscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout. tx_discount_rate is
        // optional and is left null instead, which is why the activity null-checks it.
        target.list_no_data = Utils.findRequiredView(source, R.id.list_no_data, "field 'list_no_data'");
        target.layout_discount_panel = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'layout_discount_panel'");
        target.iv_discount_valid = Utils.findRequiredView(source, R.id.iv_discount_valid, "field 'iv_discount_valid'");
        target.tx_discount_rate = Utils.findOptionalViewAsType(source, R.id.tx_discount_rate, "field 'tx_discount_rate'", TextView.class);
        target.tx_discount_name = Utils.findRequiredViewAsType(source, R.id.tx_discount_name, "field 'tx_discount_name'", TextView.class);
        target.tx_discount_time = Utils.findRequiredViewAsType(source, R.id.tx_discount_time, "field 'tx_discount_time'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscountActivity target = this.target;
        // Unbinding twice fails: the first call drops the target reference, so a second call sees
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views, so the activity must not touch them after
        // unbind.
        target.list_no_data = null;
        target.layout_discount_panel = null;
        target.iv_discount_valid = null;
        target.tx_discount_rate = null;
        target.tx_discount_name = null;
        target.tx_discount_time = null;
    }
}
