/*
 * Binds MonthCardActivity's no-data view, its RecyclerView and its button click, and later undoes
 * those bindings. The one-argument constructor uses the activity window's decor view as the root.
 * The two-argument constructor looks up each view by id, throwing if a view is missing or has the
 * wrong type, and routes button clicks through a debouncing listener to onViewClick. unbind
 * reverses all of this and may run only once.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;

public class MonthCardActivity_ViewBinding implements Unbinder {
  private MonthCardActivity target;

  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view7f0800b7;

  @UiThread
  public MonthCardActivity_ViewBinding(MonthCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardActivity_ViewBinding(final MonthCardActivity target, View source) {
    this.target = target;

    View view;
    target.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.month_card_no_data, "field 'mListNoDataView'", ListNoDataView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.month_card_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_month_card, "method 'onViewClick'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCardActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNoDataView = null;
    target.mRecyclerView = null;

    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
