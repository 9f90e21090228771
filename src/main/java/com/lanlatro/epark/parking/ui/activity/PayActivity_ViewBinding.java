/*
 * Butter Knife binding for PayActivity. The constructor finds each view by id under the given root
 * and assigns it to the matching field on the activity. unbind nulls those fields and the target
 * reference, and it can run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that message.
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", 
        TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", 
        TextView.class);
    target.mBalanceMoneyTv = Utils.findRequiredViewAsType(source, R.id.balance_money_tv, "field 'mBalanceMoneyTv'", 
        TextView.class);
    target.mBalanceRl = Utils.findRequiredView(source, R.id.balance_layout_rl, "field 'mBalanceRl'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'mRecyclerView'", 
        RecyclerView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", 
        TextView.class);
    target.llPyaCoundDown = Utils.findRequiredView(source, R.id.ll_pay_countdown, "field 'llPyaCoundDown'");
    target.cvPay = Utils.findRequiredViewAsType(source, R.id.cv_countdownViewTest, "field 'cvPay'", 
        CountdownView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayMoneyTv = null;
    target.mAddressTv = null;
    target.mBalanceMoneyTv = null;
    target.mBalanceRl = null;
    target.mRecyclerView = null;
    target.mPayBtn = null;
    target.llPyaCoundDown = null;
    target.cvPay = null;
  }
}
