/*
 * Binds the arrears-detail screen's text views, panels and no-data view onto the activity's fields
 * by id, routes backde_btn clicks to onViewClick, and clears it all again in unbind. A missing id
 * or a mismatched view type makes the constructor throw, and unbind may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class BackPayDetailsActivityNew_ViewBinding implements Unbinder {
  private BackPayDetailsActivityNew target;

  /**
   * The activity has no field for this button, so it is kept here for unbind to remove its
   * listener.
   */
  private View backdeBtnView;

  public BackPayDetailsActivityNew_ViewBinding(BackPayDetailsActivityNew target) {
    // The decor view root lets the lookups find ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public BackPayDetailsActivityNew_ViewBinding(final BackPayDetailsActivityNew target,
      View source) {
    this.target = target;

    View view;
    target.backdeplace = Utils.findRequiredViewAsType(source, R.id.backde_place, "field 'backdeplace'", TextView.class);
    target.backdecode = Utils.findRequiredViewAsType(source, R.id.backde_code, "field 'backdecode'", TextView.class);
    target.berthcode = Utils.findRequiredViewAsType(source, R.id.berth_code, "field 'berthcode'", TextView.class);
    target.backdetime = Utils.findRequiredViewAsType(source, R.id.backde_time, "field 'backdetime'", TextView.class);
    target.backdeprice = Utils.findRequiredViewAsType(source, R.id.backde_price, "field 'backdeprice'", TextView.class);
    target.backdestop = Utils.findRequiredViewAsType(source, R.id.backdetail_stop, "field 'backdestop'", TextView.class);
    target.backdesupe = Utils.findRequiredViewAsType(source, R.id.backdetail_supe, "field 'backdesupe'", TextView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_backs, "field 'viewNoData'", ListNoDataView.class);
    target.viewHasBacks = Utils.findRequiredView(source, R.id.view_has_backs, "field 'viewHasBacks'");
    target.viewLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount_panel, "field 'viewLayoutDiscount'");
    target.txParkingFares = Utils.findRequiredViewAsType(source, R.id.tx_parking_fares, "field 'txParkingFares'", TextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'txDiscountPrice'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'txDiscountRate'", TextView.class);
    // Fetched only to attach a click handler, so the error description names just the method.
    view = Utils.findRequiredView(source, R.id.backde_btn, "method 'onViewClick'");
    backdeBtnView = view;
    // Debounced so rapid repeat taps reach onViewClick, and through it toPayBack, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BackPayDetailsActivityNew target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.backdeplace = null;
    target.backdecode = null;
    target.berthcode = null;
    target.backdetime = null;
    target.backdeprice = null;
    target.backdestop = null;
    target.backdesupe = null;
    target.viewNoData = null;
    target.viewHasBacks = null;
    target.viewLayoutDiscount = null;
    target.txParkingFares = null;
    target.txDiscountPrice = null;
    target.txDiscountRate = null;

    // Detaching the listener releases the activity reference held by the anonymous listener.
    backdeBtnView.setOnClickListener(null);
    backdeBtnView = null;
  }
}
