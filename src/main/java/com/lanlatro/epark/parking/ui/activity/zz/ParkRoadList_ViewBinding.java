/*
 * Sends clicks on four rows of ParkRoadList to its onViewClick through debouncing listeners. The
 * found views are kept in fields so that unbind can take the listeners off again and drop every
 * reference to the activity.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Registers the four entry rows of the road parking screen on onViewClick.
 */
public class ParkRoadList_ViewBinding implements Unbinder {
    private ParkRoadList target;

    /**
     * Held only so unbind can remove the listeners; they are not written into the activity.
     */
    private View rlToParkView;
    private View rlStopRecordView;
    private View rlPayBackView;
    private View rlPayOthersView;

    @UiThread
    public ParkRoadList_ViewBinding(ParkRoadList target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkRoadList_ViewBinding(final ParkRoadList target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_to_park, "method 'onViewClick'");
        rlToParkView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks and forwards the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row calls the same onViewClick with the clicked view, which has to tell
                // the rows apart by id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_stop_record, "method 'onViewClick'");
        rlStopRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_back, "method 'onViewClick'");
        rlPayBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_others, "method 'onViewClick'");
        rlPayOthersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkRoadList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind throws instead of touching the views
        // twice.
        this.target = null;

        // Removing the listener breaks the view's link to the captured target before the view
        // reference is dropped.
        rlToParkView.setOnClickListener(null);
        rlToParkView = null;
        rlStopRecordView.setOnClickListener(null);
        rlStopRecordView = null;
        rlPayBackView.setOnClickListener(null);
        rlPayBackView = null;
        rlPayOthersView.setOnClickListener(null);
        rlPayOthersView = null;
    }
}
