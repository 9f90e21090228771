/*
 * Attaches three views from a layout root to a RecordBackRoadFragment by id and detaches them
 * again. The constructor resolves the list, empty view and total text by id and type, and unbind
 * clears those same fields.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordBackRoadFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RecordBackRoadFragment target;

  @UiThread
  public RecordBackRoadFragment_ViewBinding(RecordBackRoadFragment target, View source) {
    this.target = target;

    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
    target.txBackTotal = Utils.findRequiredViewAsType(source, R.id.tx_back_total, "field 'txBackTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordBackRoadFragment target = this.target;
    // A second unbind is rejected, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
    // After this, the fragment's view fields are null, so code touching them later would see null.
    target.txBackTotal = null;
  }
}
