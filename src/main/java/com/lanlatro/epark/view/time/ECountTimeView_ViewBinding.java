/*
 * Connects ECountTimeView's nine annotated TextView fields to views in its inflated layout and
 * clears them again. The constructor looks up each id as a required TextView under the source
 * view. unbind sets the same fields back to null. ECountTimeView.initView gets this object from
 * ButterKnife.bind, and onDetachedFromWindow calls unbind at most once.
 */
package com.lanlatro.epark.view.time;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ECountTimeView_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it first to mark them released.
   */
  private ECountTimeView target;

  @UiThread
  public ECountTimeView_ViewBinding(@NonNull ECountTimeView target) {
    // This form uses the view itself as the search root, which matches a layout inflated into the
    // view.
    this(target, target);
  }

  @UiThread
  public ECountTimeView_ViewBinding(@NonNull ECountTimeView target, @NonNull View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view that is not a TextView fails here instead
    // of leaving a null field. txStubTimeState is not in this list; the view looks it up itself.
    target.txStubDay1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_1, "field 'txStubDay1'", TextView.class);
    target.txStubDay2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_2, "field 'txStubDay2'", TextView.class);
    target.txStubDayUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_day_unit, "field 'txStubDayUnit'", TextView.class);
    target.txStubHour1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_1, "field 'txStubHour1'", TextView.class);
    target.txStubHour2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_2, "field 'txStubHour2'", TextView.class);
    target.txStubHourUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_hour_unit, "field 'txStubHourUnit'", TextView.class);
    target.txStubMin1 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_1, "field 'txStubMin1'", TextView.class);
    target.txStubMin2 = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_2, "field 'txStubMin2'", TextView.class);
    target.txStubMinUnit = Utils.findRequiredViewAsType(source, R.id.tx_stub_min_unit, "field 'txStubMinUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECountTimeView target = this.target;
    // A second call throws, which is why ECountTimeView sets its Unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txStubDay1 = null;
    target.txStubDay2 = null;
    target.txStubDayUnit = null;
    target.txStubHour1 = null;
    target.txStubHour2 = null;
    target.txStubHourUnit = null;
    target.txStubMin1 = null;
    target.txStubMin2 = null;
    target.txStubMinUnit = null;
  }
}
