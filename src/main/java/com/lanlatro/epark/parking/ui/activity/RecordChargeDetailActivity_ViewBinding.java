/*
 * Binds the thirteen views of the charging record detail layout onto RecordChargeDetailActivity
 * fields and releases them again. Construction finds each view by id under a root view, and unbind
 * nulls every field and can run only once. The activity's field names must stay in step with this
 * class, since it writes to them directly.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * <p>类描述：订单详情</p>
 */

public class RecordChargeDetailActivity_ViewBinding implements Unbinder {
    private RecordChargeDetailActivity target;

    /**
     * With no root given, the window's decor view is used, so lookups search the activity's whole
     * view tree.
     */
    public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecordChargeDetailActivity_ViewBinding(RecordChargeDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is of another type. The
        // quoted field name appears in that error.
        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        target.txChargeCode = Utils.findRequiredViewAsType(source, R.id.record_details_charge_code, "field 'txChargeCode'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txChargeTime = Utils.findRequiredViewAsType(source, R.id.record_details_charge_duration, "field 'txChargeTime'", TextView.class);
        target.txChargePower = Utils.findRequiredViewAsType(source, R.id.record_details_charge_power, "field 'txChargePower'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The two panels are bound as plain View, with no type check, since only their visibility
        // is used.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
    }

    @Override
    public void unbind() {
        RecordChargeDetailActivity target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.txPlace = null;
        target.txStatus = null;
        target.txChargeCode = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txChargeTime = null;
        target.txChargePower = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.panelDiscount = null;
        target.panelCoupon = null;
    }
}
