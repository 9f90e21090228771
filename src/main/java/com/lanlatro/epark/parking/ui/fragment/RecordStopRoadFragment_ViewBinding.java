/*
 * ButterKnife binding that fills the fragment's list and empty-state fields from the inflated
 * layout, then clears them on unbind. findRequiredViewAsType throws if either id is missing or has
 * the wrong type. A second unbind throws IllegalStateException, because target is nulled the first
 * time.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordStopRoadFragment_ViewBinding implements Unbinder {
  private RecordStopRoadFragment target;

  public RecordStopRoadFragment_ViewBinding(RecordStopRoadFragment target, View source) {
    this.target = target;

    target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    RecordStopRoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListviewStop = null;
    target.emptyView = null;
  }
}
