/*
 * Binds five views found in a source view to fields of a ParkingFragment and later releases them.
 * The constructor looks up each required id and casts it to its field's type. unbind clears those
 * fields and drops the fragment reference.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    target.txTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'txTitle'", TextView.class);
    target.txHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'txHeadLeft'", TextView.class);
    target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    target.ptrLl = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'ptrLl'", PtrLinerRecycler.class);
    target.fastView = Utils.findRequiredViewAsType(source, R.id.parkandrecharge, "field 'fastView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ParkingFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txHeadLeft = null;
    target.txHeadRight = null;
    target.ptrLl = null;
    target.fastView = null;
  }
}
