/*
 * Binds the views of a ParkUserFragment layout into that fragment's fields and later releases
 * them. The constructor looks up each view under the given source view by resource id through the
 * library helper, which fails when a required view is absent and, for the three text fields, when
 * the view is not a TextView. unbind sets to null every field the constructor filled. Calls must
 * go constructor first, then unbind once.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ParkUserFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value here marks the bindings as already cleared.
   */
  private ParkUserFragment target;

  public ParkUserFragment_ViewBinding(ParkUserFragment target, View source) {
    this.target = target;

    target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
    target.txDiscountCount = Utils.findRequiredViewAsType(source, R.id.tx_discount_count, "field 'txDiscountCount'", TextView.class);
    target.txIntegralCount = Utils.findRequiredViewAsType(source, R.id.tx_intergral_count, "field 'txIntegralCount'", TextView.class);
    target.coupon_item = Utils.findRequiredView(source, R.id.coupon_item, "field 'coupon_item'");
    target.integral_item = Utils.findRequiredView(source, R.id.integral_item, "field 'integral_item'");
    target.discount_item = Utils.findRequiredView(source, R.id.discount_item, "field 'discount_item'");
    target.line_coupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
    target.line_discount = Utils.findRequiredView(source, R.id.line_discount, "field 'line_discount'");
    target.line_integer = Utils.findRequiredView(source, R.id.line_integer, "field 'line_integer'");
  }

  @Override
  public void unbind() {
    ParkUserFragment target = this.target;
    // The second unbind throws here, because the line below nulls target before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCouponCount = null;
    target.txDiscountCount = null;
    target.txIntegralCount = null;
    target.coupon_item = null;
    target.integral_item = null;
    target.discount_item = null;
    target.line_coupon = null;
    target.line_discount = null;
    target.line_integer = null;
  }
}
