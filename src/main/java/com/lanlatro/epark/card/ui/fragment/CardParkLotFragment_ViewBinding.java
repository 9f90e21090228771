/*
 * Butter Knife binder for CardParkLotFragment. It finds the list, the empty-state view and the
 * card_ok view under the given root, stores them in the fragment, and routes card_ok clicks to
 * onViewClick. unbind clears those fields and the click listener, and it throws if called twice.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class CardParkLotFragment_ViewBinding implements Unbinder {
  private CardParkLotFragment target;

  /**
   * A separate reference to card_ok is kept so unbind can still detach the listener after it has
   * nulled target.mBtn.
   */
  private View mCardOkView;

  public CardParkLotFragment_ViewBinding(final CardParkLotFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'mNoDataView'", ListNoDataView.class);
    // The same view serves as the mBtn field and as the click source, so any failure message names
    // both the field and the method.
    View view = Utils.findRequiredView(source, R.id.card_ok, "field 'mBtn' and method 'onViewClick'");
    target.mBtn = view;
    mCardOkView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not open PloSearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardParkLotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mBtn = null;

    // The listener is detached so the view no longer calls into a fragment whose bindings have
    // been cleared.
    mCardOkView.setOnClickListener(null);
    mCardOkView = null;
  }
}
