/*
 * Binds BenthListActivity's refresh list and empty-state view fields from a source view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that source.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class BenthListActivity_ViewBinding implements Unbinder {
  private BenthListActivity target;

  public BenthListActivity_ViewBinding(BenthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BenthListActivity_ViewBinding(BenthListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another view type.
    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    BenthListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
  }
}
