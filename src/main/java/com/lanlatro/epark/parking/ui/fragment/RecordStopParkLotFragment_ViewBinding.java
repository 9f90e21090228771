/*
 * Binds RecordStopParkLotFragment's two view fields to views found in the layout, and nulls them
 * on unbind. The lookups are required ones, so a missing or mistyped view fails while binding.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordStopParkLotFragment_ViewBinding implements Unbinder {
    private RecordStopParkLotFragment target;


    public RecordStopParkLotFragment_ViewBinding(RecordStopParkLotFragment target, View source) {
        this.target = target;

        target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        RecordStopParkLotFragment target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListviewStop = null;
        target.emptyView = null;
    }
}
