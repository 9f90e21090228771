package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the coupon list and its empty view.
 */
public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;

    @UiThread
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;

        target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrCoupon = null;
        target.emptyView = null;
    }
}
