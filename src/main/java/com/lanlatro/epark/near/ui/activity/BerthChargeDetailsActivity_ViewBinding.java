package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;

/**
 * Binds the charging station details; the map and navigation rows get their listener in initView.
 */
public class BerthChargeDetailsActivity_ViewBinding implements Unbinder {
    private BerthChargeDetailsActivity target;

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'mName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'mAddress'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mDistance'", TextView.class);
        target.mStationType = Utils.findRequiredViewAsType(source, R.id.tv_station_type, "field 'mStationType'", TextView.class);
        target.mRestNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'mRestNum'", TextView.class);
        target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'mTotalNum'", TextView.class);
        target.mUsers = Utils.findRequiredViewAsType(source, R.id.tv_charge_users, "field 'mUsers'", TextView.class);
        target.mUsersLayout = Utils.findRequiredView(source, R.id.layout_charge_users, "field 'mUsersLayout'");
        target.mRuleName = Utils.findRequiredViewAsType(source, R.id.tv_rule_name, "field 'mRuleName'", TextView.class);
        target.mFlowLineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'mFlowLineDiscount'");
        target.mFlowBubbleView = Utils.findRequiredViewAsType(source, R.id.flow_bubble_view, "field 'mFlowBubbleView'", FlowBubbleView.class);
        target.mElectricityPanel = Utils.findRequiredView(source, R.id.electricity_panel, "field 'mElectricityPanel'");
        target.mElectricityLayout = Utils.findRequiredViewAsType(source, R.id.electricity_layout, "field 'mElectricityLayout'", LinearLayout.class);
        target.benth_delookmap = Utils.findRequiredView(source, R.id.ll_berth_delookmap, "field 'benth_delookmap'");
        target.benth_destartnavegation = Utils.findRequiredView(source, R.id.ll_berth_destartnavegation, "field 'benth_destartnavegation'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BerthChargeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mAddress = null;
        target.mDistance = null;
        target.mStationType = null;
        target.mRestNum = null;
        target.mTotalNum = null;
        target.mUsers = null;
        target.mUsersLayout = null;
        target.mRuleName = null;
        target.mFlowLineDiscount = null;
        target.mFlowBubbleView = null;
        target.mElectricityPanel = null;
        target.mElectricityLayout = null;
        target.benth_delookmap = null;
        target.benth_destartnavegation = null;
    }
}
