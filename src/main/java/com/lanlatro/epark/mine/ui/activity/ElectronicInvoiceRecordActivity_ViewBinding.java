/*
 * Looks up the refresh list and the empty-data view by id and sets them on the activity's fields;
 * unbind clears them and may be called only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceRecordActivity_ViewBinding implements Unbinder {
  private ElectronicInvoiceRecordActivity target;

  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target,
      View source) {
    this.target = target;

    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceRecordActivity target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
  }
}
