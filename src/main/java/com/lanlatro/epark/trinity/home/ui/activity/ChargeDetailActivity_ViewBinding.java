/*
 * Binds the charge detail screen's seven text views and apply button, and sends apply-button
 * clicks to click through a debouncing listener. The button is found once with findRequiredView.
 * castView then checks it is a Button for applyChargeBtn, and the same view is kept so unbind can
 * detach the listener. unbind clears the stored activity first, so a second call throws. It then
 * nulls all eight view fields and removes the listener.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private ChargeDetailActivity traget;
    /**
     * Held only so unbind can remove the click listener.
     */
    private View view2131230801;

    public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
        // Uses the window's decor view as root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous click listener can capture it.
     */
    public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
        this.traget = target;
        // Each lookup throws if the id is missing or the view has another type, and the error
        // names the field.
        target.txChargeNum = Utils.findRequiredViewAsType(source, R.id.tx_charge_num, "field 'txChargeNum'", TextView.class);
        target.txInterfaceType = Utils.findRequiredViewAsType(source, R.id.tx_interface_type, "field 'txInterfaceType'", TextView.class);
        target.txChargeType = Utils.findRequiredViewAsType(source, R.id.tx_charge_type, "field 'txChargeType'", TextView.class);
        target.txChargePower = Utils.findRequiredViewAsType(source, R.id.tx_charge_power, "field 'txChargePower'", TextView.class);
        target.txChargeStrategy = Utils.findRequiredViewAsType(source, R.id.tx_charge_strategy, "field 'txChargeStrategy'", TextView.class);
        target.txChargePriceElec = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_elec, "field 'txChargePriceElec'", TextView.class);
        target.txChargePriceService = Utils.findRequiredViewAsType(source, R.id.tx_charge_price_service, "field 'txChargePriceService'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'applyChargeBtn' and method 'click'");
        // castView fails if the view under this id is not a Button.
        target.applyChargeBtn = Utils.castView(view, R.id.apply_charge_btn, "field 'applyChargeBtn'", Button.class);
        view2131230801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeDetailActivity target = this.traget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.traget = null;
        target.txChargeNum = null;
        target.txInterfaceType = null;
        target.txChargeType = null;
        target.txChargePower = null;
        target.txChargeStrategy = null;
        target.txChargePriceElec = null;
        target.txChargePriceService = null;
        target.applyChargeBtn = null;
        // The listener is removed before the reference is dropped, so the view stops holding the
        // activity.
        view2131230801.setOnClickListener(null);
        view2131230801 = null;
    }
}
