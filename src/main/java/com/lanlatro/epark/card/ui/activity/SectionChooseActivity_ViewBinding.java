/*
 * Butter Knife binder for SectionChooseActivity. It looks up the two list views and the two
 * empty-state views by id under a root view and stores them in the activity's fields. unbind nulls
 * those fields and can run only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class SectionChooseActivity_ViewBinding implements Unbinder {
  private SectionChooseActivity target;

  public SectionChooseActivity_ViewBinding(SectionChooseActivity target) {
    // Uses the window's decor view as the root, so all four ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SectionChooseActivity_ViewBinding(SectionChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mPtrCanton = Utils.findRequiredViewAsType(source, R.id.recycler_view_canton, "field 'mPtrCanton'", PullToRefreshRecyclerView.class);
    target.mPtrSection = Utils.findRequiredViewAsType(source, R.id.recycler_view_section, "field 'mPtrSection'", PullToRefreshRecyclerView.class);
    target.mNvCantion = Utils.findRequiredViewAsType(source, R.id.layout_no_data_canton, "field 'mNvCantion'", ListNoDataView.class);
    target.mNvSection = Utils.findRequiredViewAsType(source, R.id.layout_no_data_section, "field 'mNvSection'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    SectionChooseActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrCanton = null;
    target.mPtrSection = null;
    target.mNvCantion = null;
    target.mNvSection = null;
  }
}
