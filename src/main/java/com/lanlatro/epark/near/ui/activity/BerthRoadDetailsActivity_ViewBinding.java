/*
 * Wires BerthRoadDetailsActivity's @BindView fields to views in its layout and clears them again.
 * The one-argument constructor binds against the activity window's decor view. The two-argument
 * one looks up each id in a given root and assigns the field. unbind nulls every field and can run
 * only once per binding.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.BenthFlowLayout;

public class BerthRoadDetailsActivity_ViewBinding implements Unbinder {
    private BerthRoadDetailsActivity target;

    @UiThread
    public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target) {
        // Uses the whole window as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthRoadDetailsActivity_ViewBinding(BerthRoadDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field in the quoted text if the
        // id is missing, or if the view is not of the given class.
        target.ptrBerthDetail = Utils.findRequiredViewAsType(source, R.id.ptr_berth_detail, "field 'ptrBerthDetail'", RecyclerView.class);
        target.llMonitor = Utils.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor'");
        target.berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'berth_name'", TextView.class);
        target.benth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'benth_deaddress'", TextView.class);
        target.benth_delookmap = Utils.findRequiredView(source, R.id.berth_delookmap, "field 'benth_delookmap'");
        target.benth_destartnavegation = Utils.findRequiredView(source, R.id.berth_destart_navegation, "field 'benth_destartnavegation'");
        target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
        target.benthTimeView = Utils.findRequiredView(source, R.id.berth_time_view, "field 'benthTimeView'");
        target.benthNav = Utils.findRequiredView(source, R.id.berth_nav, "field 'benthNav'");
        target.mTv_road_distance = Utils.findRequiredViewAsType(source, R.id.tv_road_distance, "field 'mTv_road_distance'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.berth_content, "field 'mLlContent'", LinearLayout.class);
        target.tv_benth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_benth_vacantnum'", TextView.class);
        target.tv_benth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_benth_totalnum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BerthRoadDetailsActivity target = this.target;
        // A second unbind throws, because target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrBerthDetail = null;
        target.llMonitor = null;
        target.berth_name = null;
        target.benth_deaddress = null;
        target.benth_delookmap = null;
        target.benth_destartnavegation = null;
        target.viewBenthFlow = null;
        target.benthTimeView = null;
        target.benthNav = null;
        target.mTv_road_distance = null;
        target.mLlContent = null;
        target.tv_benth_vacantnum = null;
        target.tv_benth_totalnum = null;
    }
}
