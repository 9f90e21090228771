/*
 * Attaches the refresh list and the empty view from a layout root to a RecordChargeFragment by id,
 * and unbind clears both fields again.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordChargeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RecordChargeFragment target;

  @UiThread
  public RecordChargeFragment_ViewBinding(RecordChargeFragment target, View source) {
    this.target = target;

    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    RecordChargeFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
  }
}
