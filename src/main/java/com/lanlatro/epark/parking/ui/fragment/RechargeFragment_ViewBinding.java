/*
 * Connects the fragment's view fields to views found by id in the inflated layout, and clears them
 * again when unbinding. The constructor assigns every field at once, and each required lookup
 * fails if its id is missing or the view has the wrong type. unbind may run only once for each
 * binding, because it clears the stored target and then throws on any second call.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ClearEditTextForWallet;

public class RechargeFragment_ViewBinding implements Unbinder {
    private RechargeFragment target;

    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        // The string names the field, so a failed lookup reports which field could not be bound.
        target.mTipsLayout = Utils.findRequiredView(source, R.id.recharge_tips_layout, "field 'mTipsLayout'");
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.recharge_tips, "field 'mTipsTv'", TextView.class);
        target.mTipsClose = Utils.findRequiredView(source, R.id.recharge_tips_close, "field 'mTipsClose'");
        target.mAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.amount_recycler_view, "field 'mAmountRecyclerView'", RecyclerView.class);
        target.mAmountEdit = Utils.findRequiredViewAsType(source, R.id.recharge_amount_input, "field 'mAmountEdit'", ClearEditTextForWallet.class);
        target.mAmountClose = Utils.findRequiredView(source, R.id.recharge_amount_close, "field 'mAmountClose'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
    }

    @Override
    public void unbind() {
        RechargeFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be released while the fragment instance
        // lives on.
        target.mTipsLayout = null;
        target.mTipsTv = null;
        target.mTipsClose = null;
        target.mAmountRecyclerView = null;
        target.mAmountEdit = null;
        target.mAmountClose = null;
        target.mRecyclerView = null;
        target.mRechargeBtn = null;
    }
}
