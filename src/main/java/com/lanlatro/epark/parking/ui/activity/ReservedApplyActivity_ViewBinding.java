/*
 * Connects ReservedApplyActivity's view fields to their layout ids and sends clicks on the bind
 * link and the apply button to its click method. The constructor fills every field and listener in
 * one pass, and unbind undoes it. The two clickable views are also kept here, so their listeners
 * can be removed later.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ReservedApplyActivity_ViewBinding implements Unbinder {
    private ReservedApplyActivity target;

    private View viewTxCarBind;
    private View viewBtnToApply;

    /**
     * Searches from the activity window's decor view, so the content layout must already be set.
     */
    public ReservedApplyActivity_ViewBinding(ReservedApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReservedApplyActivity_ViewBinding(final ReservedApplyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all of these ids.
        target.txBerthLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth_loc, "field 'txBerthLoc'", TextView.class);
        target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_reserved_berth, "field 'txBerthNum'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_reserved, "field 'radioGroup'", RadioGroup.class);
        // This view is both a field and a click source, so it is found once and then cast
        // separately.
        View view = Utils.findRequiredView(source, R.id.tx_car_bind, "field 'txCarBind' and method 'click'");
        target.txCarBind = Utils.castView(view, R.id.tx_car_bind, "field 'txCarBind'", TextView.class);
        viewTxCarBind = view;
        // The debouncing listener ignores repeated clicks that arrive before the first one is
        // handled; both targets share click(View), which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.rvReservedApply = Utils.findRequiredViewAsType(source, R.id.rv_reserved_apply, "field 'rvReservedApply'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_to_apply, "field 'btnToApply' and method 'click'");
        target.btnToApply = Utils.castView(view, R.id.btn_to_apply, "field 'btnToApply'", Button.class);
        viewBtnToApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // The tip views are bound as fields only and get no listener.
        target.txTipTitle = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip_title, "field 'txTipTitle'", TextView.class);
        target.txTip = Utils.findRequiredViewAsType(source, R.id.tx_has_pay_tip, "field 'txTip'", TextView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_reserved_apply_tips, "field 'rlTips'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ReservedApplyActivity target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txBerthLoc = null;
        target.txBerthNum = null;
        target.radioGroup = null;
        target.txCarBind = null;
        target.rvReservedApply = null;
        target.btnToApply = null;
        target.txTipTitle=null;
        target.txTip=null;
        target.rlTips =null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // classes.
        viewTxCarBind.setOnClickListener(null);
        viewTxCarBind = null;
        viewBtnToApply.setOnClickListener(null);
        viewBtnToApply = null;
    }
}
