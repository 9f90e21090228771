/*
 * Binds ParkListActivity's list view and empty-state view by id, and clears both on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  public ParkListActivity_ViewBinding(ParkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or wrong view type fails here. The activity's
    // setOnInteractListener and updateView call into these fields without null checks.
    target.mNearParkLv = Utils.findRequiredViewAsType(source, R.id.near_park_lv, "field 'mNearParkLv'", ListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'mNoDataView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    ParkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearParkLv = null;
    target.mNoDataView = null;
  }
}
