/*
 * Attaches the recycler list, the empty view and the hint text from a layout root to a
 * RecordContributionFragment by id, and unbind clears the three fields again.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordContributionFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RecordContributionFragment target;

  @UiThread
  public RecordContributionFragment_ViewBinding(RecordContributionFragment target, View source) {
    this.target = target;

    target.ptrRv = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'ptrRv'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    target.txTips = Utils.findRequiredViewAsType(source, R.id.tx_contribute_tips, "field 'txTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordContributionFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRv = null;
    target.emptyView = null;
    // After unbind, the fragment's view fields are null, so code touching them later would see
    // null.
    target.txTips = null;
  }
}
