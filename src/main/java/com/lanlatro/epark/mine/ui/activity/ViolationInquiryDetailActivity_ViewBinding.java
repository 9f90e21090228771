/*
 * Looks up every detail view under a root view and stores it in the matching field of
 * ViolationInquiryDetailActivity. unbind later sets each of those fields back to null. Each lookup
 * throws when the id is missing from the layout, or when a typed lookup finds a view that is not a
 * TextView. This means a layout change surfaces at bind time, not later as a null field in
 * initView.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ViolationInquiryDetailActivity_ViewBinding implements Unbinder {
  private ViolationInquiryDetailActivity target;

  public ViolationInquiryDetailActivity_ViewBinding(ViolationInquiryDetailActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ViolationInquiryDetailActivity_ViewBinding(ViolationInquiryDetailActivity target,
      View source) {
    // Keeps the activity so unbind can clear the same fields later.
    this.target = target;

    // The three panel containers are looked up as plain Views because initView only changes their
    // visibility.
    target.ll_time_out = Utils.findRequiredView(source, R.id.sc_time_out_query, "field 'll_time_out'");
    // The remaining fields are cast to TextView because initView sets text on them.
    target.txPlaceTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_path_name, "field 'txPlaceTimeOut'", TextView.class);
    target.txBerthTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_berth, "field 'txBerthTimeOut'", TextView.class);
    target.txInTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_create_time, "field 'txInTimeTimeOut'", TextView.class);
    target.txGetTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_get_time, "field 'txGetTimeTimeOut'", TextView.class);
    target.txCarNumTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_plate, "field 'txCarNumTimeOut'", TextView.class);
    target.txCarTypeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_type, "field 'txCarTypeTimeOut'", TextView.class);
    // initView attaches its click listener to this view and to txCarPhoto, and both ids are
    // handled in onClick.
    target.txCarPhotoTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_tx_record_details_car_photo, "field 'txCarPhotoTimeOut'", TextView.class);
    target.ll_ill_query = Utils.findRequiredView(source, R.id.sc_ill_query, "field 'll_ill_query'");
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_path_name, "field 'txPlace'", TextView.class);
    target.txGetTime = Utils.findRequiredViewAsType(source, R.id.record_details_get_time, "field 'txGetTime'", TextView.class);
    target.txCarNum = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarNum'", TextView.class);
    target.txCarType = Utils.findRequiredViewAsType(source, R.id.record_details_car_type, "field 'txCarType'", TextView.class);
    target.txCarColor = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_color, "field 'txCarColor'", TextView.class);
    // Photo row of the type 2 panel.
    target.txCarPhoto = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_photo, "field 'txCarPhoto'", TextView.class);
    target.ll_arrear = Utils.findRequiredView(source, R.id.sc_arrear_query, "field 'll_arrear'");
    target.txPlaceArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_path_name, "field 'txPlaceArrear'", TextView.class);
    target.txPlaceArrearId = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_id, "field 'txPlaceArrearId'", TextView.class);
    target.txCarNumArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_car_plate, "field 'txCarNumArrear'", TextView.class);
    target.txInTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_in_time, "field 'txInTimeArrear'", TextView.class);
    target.txOutTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_out_time, "field 'txOutTimeArrear'", TextView.class);
    target.txDurationArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_duration, "field 'txDurationArrear'", TextView.class);
    // Amount due in the type 0 panel.
    target.txPay = Utils.findRequiredViewAsType(source, R.id.arrear_tx_record_details_pay, "field 'txPay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be reached after
    // this.target is set to null.
    ViolationInquiryDetailActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor stored. Any field accessed after this point is
    // null.
    target.ll_time_out = null;
    target.txPlaceTimeOut = null;
    target.txBerthTimeOut = null;
    target.txInTimeTimeOut = null;
    target.txGetTimeTimeOut = null;
    target.txCarNumTimeOut = null;
    target.txCarTypeTimeOut = null;
    target.txCarPhotoTimeOut = null;
    target.ll_ill_query = null;
    target.txPlace = null;
    target.txGetTime = null;
    target.txCarNum = null;
    target.txCarType = null;
    target.txCarColor = null;
    target.txCarPhoto = null;
    target.ll_arrear = null;
    target.txPlaceArrear = null;
    target.txPlaceArrearId = null;
    target.txCarNumArrear = null;
    target.txInTimeArrear = null;
    target.txOutTimeArrear = null;
    target.txDurationArrear = null;
    target.txPay = null;
  }
}
