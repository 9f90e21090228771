/*
 * Finds RefreshCarLifeOneListActivity's pull-to-refresh list and empty view in the layout, assigns
 * them to the activity's fields, and nulls them again on unbind. The activity's initPtr hands both
 * views to the list helper, so they must be bound before it runs. Every lookup is required, so a
 * missing id or a wrong view type fails at bind time.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshCarLifeOneListActivity_ViewBinding implements Unbinder {
  private RefreshCarLifeOneListActivity target;

  @UiThread
  public RefreshCarLifeOneListActivity_ViewBinding(RefreshCarLifeOneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshCarLifeOneListActivity_ViewBinding(RefreshCarLifeOneListActivity target, View source) {
    this.target = target;

    target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshCarLifeOneListActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrListViewRecharge = null;
    target.emptyView = null;
  }
}
