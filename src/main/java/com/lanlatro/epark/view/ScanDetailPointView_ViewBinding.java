/*
 * Binds the ScanDetailPointView view fields by finding each child by id in a source view and
 * assigning it, and clears them again in unbind. The one-argument constructor uses the target
 * itself as the source. Utils.findRequiredView and findRequiredViewAsType throw an exception
 * naming the field when an id is missing or its view has the wrong type. unbind works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.lanlatro.epark.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView_ViewBinding implements Unbinder {
  private ScanDetailPointView target;

  public ScanDetailPointView_ViewBinding(ScanDetailPointView target) {
    this(target, target);
  }

  public ScanDetailPointView_ViewBinding(ScanDetailPointView target, View source) {
    this.target = target;

    target.scanWhiteLine = Utils.findRequiredView(source, R.id.scan_white_line, "field 'scanWhiteLine'");
    target.scanWhiteBottomLine = Utils.findRequiredView(source, R.id.scan_white_bottom_line, "field 'scanWhiteBottomLine'");
    target.ivSmallPoint = Utils.findRequiredViewAsType(source, R.id.iv_small_point, "field 'ivSmallPoint'", ImageView.class);
    target.ivBigPoint = Utils.findRequiredViewAsType(source, R.id.iv_big_point, "field 'ivBigPoint'", ImageView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
    target.txTimeOne = Utils.findRequiredViewAsType(source, R.id.tx_time_one, "field 'txTimeOne'", TextView.class);
    target.txTimeTwo = Utils.findRequiredViewAsType(source, R.id.tx_time_two, "field 'txTimeTwo'", TextView.class);
    target.txLengthTime = Utils.findRequiredViewAsType(source, R.id.tx_length_time, "field 'txLengthTime'", TextView.class);
    target.llTwoTx = Utils.findRequiredViewAsType(source, R.id.ll_two_tx, "field 'llTwoTx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanDetailPointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used, so a repeated unbind fails at the
    // check above.
    this.target = null;

    // Nulling each field drops the target's references to the inflated views.
    target.scanWhiteLine = null;
    target.scanWhiteBottomLine = null;
    target.ivSmallPoint = null;
    target.ivBigPoint = null;
    target.avi = null;
    target.txContent = null;
    target.txTimeOne = null;
    target.txTimeTwo = null;
    target.txLengthTime = null;
    target.llTwoTx = null;
  }
}
