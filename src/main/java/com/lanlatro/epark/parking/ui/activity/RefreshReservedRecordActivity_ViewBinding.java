/*
 * Butter Knife binding that fills the activity's ptr and emptyView fields from the ids ptr and
 * list_no_data, and clears them on unbind. initPtr passes both fields to PtrMvpHelper, so binding
 * must happen before it.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshReservedRecordActivity_ViewBinding implements Unbinder {
    private RefreshReservedRecordActivity target;

    @UiThread
    public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshReservedRecordActivity_ViewBinding(RefreshReservedRecordActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or has the wrong view class, naming the field in the
        // error.
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshReservedRecordActivity target = this.target;
        // A second unbind throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptr = null;
        target.emptyView = null;
    }
}
