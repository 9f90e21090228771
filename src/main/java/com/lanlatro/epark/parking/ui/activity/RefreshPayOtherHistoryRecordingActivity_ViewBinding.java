/*
 * Butter Knife binding for RefreshPayOtherHistoryRecordingActivity: the constructors look up the
 * list view and the empty view by id and assign them to the activity's package-private fields, and
 * unbind sets them back to null. The activity's initPresenter reads both fields, so binding has to
 * happen before it.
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

public class RefreshPayOtherHistoryRecordingActivity_ViewBinding implements Unbinder {
    private RefreshPayOtherHistoryRecordingActivity target;

    @UiThread
    public RefreshPayOtherHistoryRecordingActivity_ViewBinding(RefreshPayOtherHistoryRecordingActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshPayOtherHistoryRecordingActivity_ViewBinding(RefreshPayOtherHistoryRecordingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, and
        // the quoted field name goes into that error message.
        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshPayOtherHistoryRecordingActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
    }
}
