/*
 * Finds the no-data view and pull-to-refresh list inside a root view, assigns them to a
 * MessageActivityZj, and sends clicks on the clear button to its onClearClick. unbind undoes all
 * of this once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class MessageActivityZj_ViewBinding implements Unbinder {
  private MessageActivityZj target;

  private View mClearBtn;

  public MessageActivityZj_ViewBinding(MessageActivityZj target) {
    // Searches from the window's decor view, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivityZj_ViewBinding(final MessageActivityZj target, View source) {
    this.target = target;

    View view;
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mine_message_no_data, "field 'mNoData'", ListNoDataView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mine_message_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
    // Kept as a plain View in mClearBtn only so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.mine_message_clear_btn, "method 'onClearClick'");
    mClearBtn = view;
    // The debouncing listener ignores extra clicks that arrive while a click is still pending, so
    // onClearClick is not fired twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivityZj target = this.target;
    // A second unbind call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mPtr = null;

    mClearBtn.setOnClickListener(null);
    mClearBtn = null;
  }
}
