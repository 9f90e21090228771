/*
 * Binds MonthCardDetailActivity's header title, five detail text views and its action button, and
 * later undoes those bindings. The one-argument constructor uses the activity window's decor view
 * as the root. The two-argument constructor looks up each view by id, throwing if a view is
 * missing or has the wrong type, and sends button clicks through a debouncing listener to
 * onViewClick. unbind clears every bound field and the button's listener, and throws if called a
 * second time.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardDetailActivity_ViewBinding implements Unbinder {
  private MonthCardDetailActivity target;

  private View view7f0800b7;

  @UiThread
  public MonthCardDetailActivity_ViewBinding(MonthCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCardDetailActivity_ViewBinding(final MonthCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitle'", TextView.class);
    target.mTextUnitPrice = Utils.findRequiredViewAsType(source, R.id.card_detail_unit_price, "field 'mTextUnitPrice'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.card_detail_count, "field 'mTextCount'", TextView.class);
    target.mTextTimeStart = Utils.findRequiredViewAsType(source, R.id.card_detail_time_start, "field 'mTextTimeStart'", TextView.class);
    target.mTextTimeEnd = Utils.findRequiredViewAsType(source, R.id.card_detail_time_end, "field 'mTextTimeEnd'", TextView.class);
    target.mTextAmount = Utils.findRequiredViewAsType(source, R.id.card_detail_amount, "field 'mTextAmount'", TextView.class);
    // The button is looked up once and serves two roles: it is cast to TextView for the mBtn field
    // and it is the source of click events.
    view = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn' and method 'onViewClick'");
    target.mBtn = Utils.castView(view, R.id.btn_month_card, "field 'mBtn'", TextView.class);
    // Keeps the button so unbind can detach its listener even after mBtn has been nulled.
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
    MonthCardDetailActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTextUnitPrice = null;
    target.mTextCount = null;
    target.mTextTimeStart = null;
    target.mTextTimeEnd = null;
    target.mTextAmount = null;
    // Nulling the fields stops the activity from holding references to its views after unbinding.
    target.mBtn = null;

    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
