/*
 * Binds the parking-payment activity's views onto its fields by resource id, wires its pay button,
 * and later releases them again. The one-argument constructor searches the activity's whole window
 * decor view, and the two-argument one searches any given root. Each lookup throws, naming the
 * field, if the id is absent or the view has the wrong type. unbind may be called only once; after
 * it the activity's view fields are null and the button no longer forwards clicks.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class AutonomyPayPostActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AutonomyPayPostActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after that
   * field has been cleared.
   */
  private View btnAtuoPayView;

  public AutonomyPayPostActivity_ViewBinding(AutonomyPayPostActivity target) {
    // Using the decor view as the root means ids anywhere in the activity's window are found, not
    // only ids in a particular sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  public AutonomyPayPostActivity_ViewBinding(AutonomyPayPostActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException when the id is missing from source, so a
    // layout lacking any of these views fails here rather than later with a NullPointerException;
    // the quoted string only feeds that error message.
    target.ptrAuto = Utils.findRequiredViewAsType(source, R.id.ptr_auto_scroll, "field 'ptrAuto'", PullToRefreshScrollView.class);
    target.cardView = Utils.findRequiredView(source, R.id.cardview_auto_detail, "field 'cardView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data_auto_post, "field 'emptyView'", ListNoDataView.class);
    target.txAutoPlateNum = Utils.findRequiredViewAsType(source, R.id.tx_auto_plate_num, "field 'txAutoPlateNum'", TextView.class);
    target.txAutoMoney = Utils.findRequiredViewAsType(source, R.id.tx_auto_money, "field 'txAutoMoney'", TextView.class);
    target.autoRlMoney = Utils.findRequiredViewAsType(source, R.id.auto_rl_money, "field 'autoRlMoney'", RelativeLayout.class);
    target.txAutoLocation = Utils.findRequiredViewAsType(source, R.id.tx_auto_location, "field 'txAutoLocation'", TextView.class);
    target.txAutoBerth = Utils.findRequiredViewAsType(source, R.id.tx_auto_berth, "field 'txAutoBerth'", TextView.class);
    target.txAutoTimeIn = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_in, "field 'txAutoTimeIn'", TextView.class);
    target.lineAutoTimeIn = Utils.findRequiredView(source, R.id.line_auto_time_in, "field 'lineAutoTimeIn'");
    target.txAutoHasPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_has_pay, "field 'txAutoHasPay'", TextView.class);
    target.txAutoShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_auto_should_pay, "field 'txAutoShouldPay'", TextView.class);
    target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_auto_discount_rate, "field 'txDiscountRate'", TextView.class);
    target.rlAutoResult = Utils.findRequiredView(source, R.id.rl_auto_post_btn, "field 'rlAutoResult'");
    // The button is first fetched untyped so the same View can both be cast for the field and
    // receive the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_atuo_pay, "field 'btnAtuoPay' and method 'click'");
    target.btnAtuoPay = Utils.castView(view, R.id.btn_atuo_pay, "field 'btnAtuoPay'", Button.class);
    btnAtuoPayView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.txHasPayTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txHasPayTip'", TextView.class);
    target.txPayTip = Utils.findRequiredViewAsType(source, R.id.tx_pay_tip, "field 'txPayTip'", TextView.class);
    target.tx_has_pay_tip_title = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'tx_has_pay_tip_title'", TextView.class);
    target.tx_auto_time_length = Utils.findRequiredViewAsType(source, R.id.tx_auto_time_length, "field 'tx_auto_time_length'", TextView.class);
    target.ll_pay_tip_icon = Utils.findRequiredView(source, R.id.ll_pay_tip_icon, "field 'll_pay_tip_icon'");
    target.llCouponRoot = Utils.findRequiredView(source, R.id.item_coupon_operate_layout, "field 'llCouponRoot'");
    target.txCouponMoney = Utils.findRequiredViewAsType(source, R.id.tx_coupon_money, "field 'txCouponMoney'", TextView.class);
    target.txCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'txCouponCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the activity's fields below can still be
    // nulled through it.
    AutonomyPayPostActivity target = this.target;
    // A null target means unbind already ran, and calling it twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.ptrAuto = null;
    target.cardView = null;
    target.emptyView = null;
    target.txAutoPlateNum = null;
    target.txAutoMoney = null;
    target.autoRlMoney = null;
    target.txAutoLocation = null;
    target.txAutoBerth = null;
    target.txAutoTimeIn = null;
    target.lineAutoTimeIn = null;
    target.txAutoHasPay = null;
    target.txAutoShouldPay = null;
    target.txDiscountRate = null;
    target.rlAutoResult = null;
    target.btnAtuoPay = null;
    target.txHasPayTip = null;
    target.txPayTip = null;
    target.tx_has_pay_tip_title = null;
    target.tx_auto_time_length = null;
    target.ll_pay_tip_icon = null;
    target.llCouponRoot = null;
    target.txCouponMoney = null;
    target.txCouponCount = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity does not keep it reachable.
    btnAtuoPayView.setOnClickListener(null);
    btnAtuoPayView = null;
  }
}
