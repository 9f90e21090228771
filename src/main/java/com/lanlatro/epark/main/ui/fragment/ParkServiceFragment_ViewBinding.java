/*
 * Binds the park service fragment's list, header text, search control and empty-state view, and
 * nulls them on unbind.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ParkServiceFragment_ViewBinding implements Unbinder {
  private ParkServiceFragment target;

  /**
   * The only constructor takes the source view, so the caller must pass the fragment's inflated
   * root; a fragment has no window of its own to search.
   */
  public ParkServiceFragment_ViewBinding(ParkServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
    target.txHeadRigh = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRigh'", TextView.class);
    // Kept as a plain View, so any view type under this id is accepted.
    target.headSearch = Utils.findRequiredView(source, R.id.head_right_search, "field 'headSearch'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    ParkServiceFragment target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrCoupon = null;
    target.txHeadRigh = null;
    target.headSearch = null;
    target.emptyView = null;
  }
}
