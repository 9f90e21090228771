/*
 * Binds the couponamount view onto RechargeSubFragment after the parent binding has run. On unbind
 * it clears that field before the parent clears its own.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment_ViewBinding;

public class RechargeSubFragment_ViewBinding extends RechargeFragment_ViewBinding {
    private RechargeSubFragment target;

    public RechargeSubFragment_ViewBinding(RechargeSubFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails with an exception naming the field when the id is missing or is not a TextView.
        target.couponamount = Utils.findRequiredViewAsType(source, R.id.couponamount, "field 'couponamount'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.couponamount = null;

        super.unbind();
    }
}
