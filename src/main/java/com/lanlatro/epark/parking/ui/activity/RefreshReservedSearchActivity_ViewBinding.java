/*
 * Connects RefreshReservedSearchActivity to its layout. The constructor looks up four views by id,
 * stores them in the activity's fields and routes taps on the cancel text to click through a
 * debouncing listener. unbind reverses this by nulling the fields and removing the listener, and
 * it may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshReservedSearchActivity_ViewBinding implements Unbinder {
    private RefreshReservedSearchActivity target;

    private View txReservedCancelView;

    public RefreshReservedSearchActivity_ViewBinding(RefreshReservedSearchActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RefreshReservedSearchActivity_ViewBinding(RefreshReservedSearchActivity target, View source) {
        this.target = target;

        target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_search, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_reserved_search, "field 'etSearch'", EditText.class);
        target.llFilterView = Utils.findRequiredView(source, R.id.ll_has_no_filter, "field 'llFilterView'");
        // Each required lookup throws, naming the field or method, when the id is absent from the
        // layout.
        txReservedCancelView = Utils.findRequiredView(source, R.id.tx_reserved_cancel, "method 'click'");
        txReservedCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RefreshReservedSearchActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ptrCoupon = null;
        target.emptyView = null;
        target.etSearch = null;
        target.llFilterView = null;


        txReservedCancelView.setOnClickListener(null);
        txReservedCancelView = null;
    }
}
