/*
 * Binds ViolationInquiryFragment's list and empty views from the layout and clears them on unbind.
 * It looks them up by the same ids as the electronic invoice fragment, so the violation layout
 * must contain those ids.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ViolationInquiryFragment_ViewBinding implements Unbinder {
    private ViolationInquiryFragment target;

    public ViolationInquiryFragment_ViewBinding(ViolationInquiryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptr'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        ViolationInquiryFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptr = null;
        target.emptyView = null;
    }
}
