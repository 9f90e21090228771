/*
 * Connects RecordParkLotDetailActivity's view fields to its layout and later releases them under
 * ButterKnife's Unbinder contract. The constructor looks up each view by id inside a source view
 * and writes it into the activity's package-private fields. unbind clears those same fields and
 * drops the held target. Every lookup is required, so the layout must contain all of the ids.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordParkLotDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs and null afterwards; the null value is what marks the bindings as
     * cleared.
     */
    private RecordParkLotDetailActivity target;

    public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RecordParkLotDetailActivity_ViewBinding(RecordParkLotDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
        // quoted string names the field in that error.
        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        target.txCarPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarPlate'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
        target.txPayWay = Utils.findRequiredViewAsType(source, R.id.record_details_pay_way, "field 'txPayWay'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The panels are bound as plain View, so any view type at these ids is accepted.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordParkLotDetailActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binding stops referencing the activity.
        this.target = null;

        // Nulls all 14 view fields so the activity holds no view references after unbinding.
        target.txPlace = null;
        target.txStatus = null;
        target.txCarPlate = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txBillDuration = null;
        target.txPayWay = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.panelDiscount = null;
        target.panelCoupon = null;
        target.txDiscountRate = null;
    }
}
