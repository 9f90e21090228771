/*
 * Finds ParkCarLifeService's RecyclerView and no-data view in the layout, assigns them to the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time rather than later.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class ParkCarLifeService_ViewBinding implements Unbinder {
  private ParkCarLifeService target;

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkCarLifeService_ViewBinding(ParkCarLifeService target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_life, "field 'recyclerView'", RecyclerView.class);
    target.listNoDataView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoDataView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkCarLifeService target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listNoDataView = null;
  }
}
