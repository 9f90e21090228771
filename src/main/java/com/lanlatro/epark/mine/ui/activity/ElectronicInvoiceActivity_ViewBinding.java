/*
 * Assigns ElectronicInvoiceActivity's list, empty-state and header views from a root view and
 * nulls them on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceActivity target;

    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ElectronicInvoiceActivity_ViewBinding(ElectronicInvoiceActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class throws
        // here, not later in initView.
        target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
        target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txHeadRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ElectronicInvoiceActivity target = this.target;
        // A second unbind throws because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrInvoice = null;
        target.emptyView = null;
        target.txHeadRight = null;
    }
}
