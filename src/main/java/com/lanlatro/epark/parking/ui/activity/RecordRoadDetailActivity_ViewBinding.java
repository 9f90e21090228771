/*
 * Looks up the sixteen views of the road parking record detail screen and assigns them to the
 * activity's fields. unbind nulls the same sixteen fields, so the two lists must stay in step
 * whenever a view is added or removed.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the road parking record details, with the record_details ids of the other record screens.
 */
public class RecordRoadDetailActivity_ViewBinding implements Unbinder {
    private RecordRoadDetailActivity target;

    @UiThread
    public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target) {
        // Without an explicit root, the decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordRoadDetailActivity_ViewBinding(RecordRoadDetailActivity target, View source) {
        this.target = target;

        // Each TextView lookup throws an exception naming its field if the id is absent or is not
        // a TextView, so the layout must provide every one of these ids.
        target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_place, "field 'txPlace'", TextView.class);
        target.txBerthCode = Utils.findRequiredViewAsType(source, R.id.record_details_berth_code, "field 'txBerthCode'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txPlate'", TextView.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.record_details_status, "field 'txStatus'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.record_details_start_time, "field 'txStartTime'", TextView.class);
        target.txBillTime = Utils.findRequiredViewAsType(source, R.id.record_details_bill_time, "field 'txBillTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.record_details_end_time, "field 'txEndTime'", TextView.class);
        target.txBillDuration = Utils.findRequiredViewAsType(source, R.id.record_details_bill_duration, "field 'txBillDuration'", TextView.class);
        target.txPayAmount = Utils.findRequiredViewAsType(source, R.id.record_details_pay_amount, "field 'txPayAmount'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.record_details_discount, "field 'txDiscount'", TextView.class);
        target.txCoupon = Utils.findRequiredViewAsType(source, R.id.record_details_coupon, "field 'txCoupon'", TextView.class);
        target.txActuallyAmount = Utils.findRequiredViewAsType(source, R.id.record_details_actually_amount, "field 'txActuallyAmount'", TextView.class);
        // The discount rate text uses tx_discount_rate rather than a record_details id, and it
        // must still exist in the same layout.
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
        // The three panels are bound as plain View, so any container type is accepted for those
        // ids.
        target.panelDiscount = Utils.findRequiredView(source, R.id.record_details_discount_panel, "field 'panelDiscount'");
        target.panelCoupon = Utils.findRequiredView(source, R.id.record_details_coupon_panel, "field 'panelCoupon'");
        target.panelPlate = Utils.findRequiredView(source, R.id.record_details_car_plate_panel, "field 'panelPlate'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordRoadDetailActivity target = this.target;
        // Because this.target is cleared before the fields, a second unbind throws here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is reset here, so the activity holds no view
        // references after unbind.
        target.txPlace = null;
        target.txBerthCode = null;
        target.txPlate = null;
        target.txStatus = null;
        target.txStartTime = null;
        target.txBillTime = null;
        target.txEndTime = null;
        target.txBillDuration = null;
        target.txPayAmount = null;
        target.txDiscount = null;
        target.txCoupon = null;
        target.txActuallyAmount = null;
        target.txDiscountRate = null;
        target.panelDiscount = null;
        target.panelCoupon = null;
        target.panelPlate = null;
    }
}
