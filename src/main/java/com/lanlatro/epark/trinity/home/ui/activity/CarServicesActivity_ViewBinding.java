package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;

/**
 * @描述 车生活
 */

public class CarServicesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; it doubles as the marker for whether unbind has
     * already run.
     */
    private CarServicesActivity carServicesActivity;

    public CarServicesActivity_ViewBinding(CarServicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or has a different view type, so the layout must
     * contain all three.
     */
    public CarServicesActivity_ViewBinding(CarServicesActivity target, View source) {
        this.carServicesActivity = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.car_services_banner, "field 'mBanner'", Banner.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_services_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.car_services_no_data, "field 'mNoDataView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the reference is cleared on the first call.
        CarServicesActivity target = this.carServicesActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.carServicesActivity = null;

        target.mBanner = null;
        target.mRecyclerView = null;
        target.mNoDataView = null;
    }
}
