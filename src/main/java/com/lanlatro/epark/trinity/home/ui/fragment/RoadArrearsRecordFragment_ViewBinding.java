/*
 * Connects a RoadArrearsRecordFragment to the pull-to-refresh list and empty-state view found
 * under a given root view, then releases them on unbind.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RoadArrearsRecordFragment_ViewBinding implements Unbinder {
    private RoadArrearsRecordFragment target;

    public RoadArrearsRecordFragment_ViewBinding(RoadArrearsRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.ptrRv = Utils.findRequiredViewAsType(source, R.id.ptr_rv, "field 'ptrRv'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        RoadArrearsRecordFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrRv = null;
        target.emptyView = null;
    }
}
