/*
 * Binds ReservedCountActivity's view fields to their layout ids and wires the end-reservation
 * button to click(View); unbind clears all of it again. The end button is kept only here, as
 * viewBtnEndReserved, because the activity has no field for it and its listener must still be
 * removed.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class ReservedCountActivity_ViewBinding implements Unbinder {
    private ReservedCountActivity target;

    private View viewBtnEndReserved;

    /**
     * Searches from the activity window's decor view, so the content layout must already be set.
     */
    public ReservedCountActivity_ViewBinding(ReservedCountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReservedCountActivity_ViewBinding(final ReservedCountActivity target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent or holds another view type; rlReservedCount
        // is fetched as a plain View, so any view type is accepted there.
        target.txCountLoc = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_loc, "field 'txCountLoc'", TextView.class);
        target.txBerthType = Utils.findRequiredViewAsType(source, R.id.tx_berth_type, "field 'txBerthType'", TextView.class);
        target.txBerthNum = Utils.findRequiredViewAsType(source, R.id.tx_berth_num, "field 'txBerthNum'", TextView.class);
        target.txCarNum = Utils.findRequiredViewAsType(source, R.id.tx_car_num, "field 'txCarNum'", TextView.class);
        target.txReservedPrice = Utils.findRequiredViewAsType(source, R.id.tx_reserved_price, "field 'txReservedPrice'", TextView.class);
        target.txReservedCountTip = Utils.findRequiredViewAsType(source, R.id.tx_reserved_count_tip, "field 'txReservedCountTip'", TextView.class);
        target.rlReservedCount = Utils.findRequiredView(source, R.id.rl_reserved_count, "field 'rlReservedCount'");
        // The tx_reserved_counting_time id must resolve to a CountdownView, or this lookup throws.
        target.cvReserved = Utils.findRequiredViewAsType(source, R.id.tx_reserved_counting_time, "field 'cvReserved'", CountdownView.class);
        View view = Utils.findRequiredView(source, R.id.btn_end_reserved, "method 'click'");
        viewBtnEndReserved = view;
        // The debouncing listener ignores repeated taps that arrive before the first is handled,
        // which keeps end-booking requests from doubling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReservedCountActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txCountLoc = null;
        target.txBerthType = null;
        target.txBerthNum = null;
        target.txCarNum = null;
        target.txReservedPrice = null;
        target.txReservedCountTip = null;
        target.rlReservedCount = null;
        target.cvReserved = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtnEndReserved.setOnClickListener(null);
        viewBtnEndReserved = null;
    }
}
