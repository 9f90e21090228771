/*
 * Butter Knife binding for RefreshRechargeActivity: the constructors find the list view, the empty
 * view, the totals row and the two total text views by id and write them into the activity's
 * fields, and unbind sets all five back to null. initView and the refresh callbacks read these
 * fields, so binding has to come first.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshRechargeActivity_ViewBinding implements Unbinder {
    private RefreshRechargeActivity target;

    @UiThread
    public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target) {
        // Binds against the window's decor view, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view has another class, and the
        // quoted field name appears in the message.
        target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
        // findRequiredView is enough here because llChangeTotol is typed View, so no cast is
        // needed; it still throws if the id is missing.
        target.llChangeTotol = Utils.findRequiredView(source, R.id.ll_recharge_total, "field 'llChangeTotol'");
        target.txRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tx_recharge, "field 'txRechargeTotal'", TextView.class);
        target.txConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tx_consume, "field 'txConsumeTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshRechargeActivity target = this.target;
        // Nulling target first makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // onPtrSucEtrData and onPtrFailEtrData dereference these fields, so those callbacks must
        // not run after this point.
        target.ptrListViewRecharge = null;
        target.emptyView = null;
        target.llChangeTotol = null;
        target.txRechargeTotal = null;
        target.txConsumeTotal = null;
    }
}
