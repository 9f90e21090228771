/*
 * Connects FastChargeFragment's view fields to views in the inflated layout and sends taps on the
 * apply button to onClickEvent. unbind clears those fields and the listener again.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

public class FastChargeFragment_ViewBinding implements Unbinder {
  private FastChargeFragment target;

  /**
   * Kept so unbind can remove the click listener from the apply button.
   */
  private View view2131230801;

  public FastChargeFragment_ViewBinding(final FastChargeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type, so a layout mismatch fails when
    // binding rather than later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_fast_charge, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.apply_charge_btn, "field 'btnParkApply' and method 'onClickEvent'");
    target.btnParkApply = Utils.castView(view, R.id.apply_charge_btn, "field 'btnParkApply'", Button.class);
    view2131230801 = view;
    // The debouncing listener drops a second tap that follows the first too closely, so the apply
    // page is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.groupEdit = Utils.findRequiredViewAsType(source, R.id.charge_group_edit_text, "field 'groupEdit'", GroupEditTextViewNew.class);
    target.txTimeAllow = Utils.findRequiredViewAsType(source, R.id.tx_charge_time_allow, "field 'txTimeAllow'", TextView.class);
    target.cbLight = Utils.findRequiredViewAsType(source, R.id.charge_cb_light, "field 'cbLight'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FastChargeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.btnParkApply = null;
    target.groupEdit = null;
    target.txTimeAllow = null;
    target.cbLight = null;

    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
