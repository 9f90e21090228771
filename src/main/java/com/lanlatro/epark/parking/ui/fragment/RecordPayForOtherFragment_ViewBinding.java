/*
 * Binds RecordPayForOtherFragment's five view fields to views found in the inflated layout, and
 * clears them again on unbind. Each lookup is a required one, so a missing view, or one of the
 * wrong type, fails while binding rather than later in the fragment.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordPayForOtherFragment_ViewBinding implements Unbinder {
    private RecordPayForOtherFragment target;


    public RecordPayForOtherFragment_ViewBinding(RecordPayForOtherFragment target, View source) {
        this.target = target;

        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_no_data, "field 'emptyView'", ListNoDataView.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_pay_other_plate_search, "field 'etPlate'", EditText.class);
        // Looked up as a plain View with no type check, since the fragment only changes its
        // visibility and click listener.
        target.btnClear = Utils.findRequiredView(source, R.id.btn_clear_search_text, "field 'btnClear'");
        target.txSearchTips= Utils.findRequiredViewAsType(source,R.id.tx_pay_other_search_tips,"field 'txSearchTips'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordPayForOtherFragment target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
        target.etPlate = null;
        target.btnClear = null;
        target.txSearchTips=null;
    }
}
