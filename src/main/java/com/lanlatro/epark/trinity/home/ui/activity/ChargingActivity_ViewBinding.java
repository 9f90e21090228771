/*
 * Binds ChargingActivity's four info text views and its end button from a view tree, and routes
 * clicks on the end and back buttons to onClickEvent. The two click views are held here only so
 * that unbind can detach their listeners. unbind also clears the activity's view fields and may
 * run only once.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  private View fastChargeBtnView;
  private View backBtnView;

  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // Binds against the activity's decor view, so the layout must already be set or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.mDegree = Utils.findRequiredViewAsType(source, R.id.fast_charge_degree, "field 'mDegree'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.fast_charge_amount, "field 'mAmount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.fast_charge_consuming_time, "field 'mTime'", TextView.class);
    target.mElectricQuantity = Utils.findRequiredViewAsType(source, R.id.fast_charge_electric_quantity, "field 'mElectricQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fast_charge_btn, "field 'mBtnEnd' and method 'onClickEvent'");
    target.mBtnEnd = Utils.castView(view, R.id.fast_charge_btn, "field 'mBtnEnd'", TextView.class);
    fastChargeBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // double tap does not call onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargingActivity target = this.target;
    // A second call to unbind fails here instead of clearing references that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDegree = null;
    target.mAmount = null;
    target.mTime = null;
    target.mElectricQuantity = null;
    target.mBtnEnd = null;

    fastChargeBtnView.setOnClickListener(null);
    fastChargeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
