/*
 * Binds RecordRoadDetailActivity2's view fields to views in its layout and releases them under
 * ButterKnife's Unbinder contract. The two-argument constructor searches a source view by id and
 * writes each result into the activity's package-private fields. unbind drops the target and nulls
 * those same fields. Every lookup is required, so the layout must contain all of the ids or the
 * constructor fails.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RecordRoadDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs and null afterwards; the null value is what marks the bindings as
     * cleared.
     */
    private RecordRoadDetailActivity2 target;

    public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecordRoadDetailActivity2_ViewBinding(RecordRoadDetailActivity2 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong class, and
        // the quoted string names the field in that error.
        target.stop_deinfo = Utils.findRequiredViewAsType(source, R.id.stop_deinfo, "field 'stop_deinfo'", TextView.class);
        target.stop_parklenth = Utils.findRequiredViewAsType(source, R.id.stop_parklenth, "field 'stop_parklenth'", TextView.class);
        target.stop_parktime = Utils.findRequiredViewAsType(source, R.id.stop_parktime, "field 'stop_parktime'", TextView.class);
        target.parkStartTime = Utils.findRequiredViewAsType(source, R.id.park_start_time, "field 'parkStartTime'", TextView.class);
        // Typed lookups also check the class: stop_parktext must be a Button, stop_listview a
        // ListView and stop_one_paying a LinearLayout.
        target.stop_parktext = Utils.findRequiredViewAsType(source, R.id.stop_parktext, "field 'stop_parktext'", Button.class);
        target.stop_listview = Utils.findRequiredViewAsType(source, R.id.stop_listview, "field 'stop_listview'", ListView.class);
        // bottomView is looked up under the id stop_liner, which differs from the field name, so
        // renaming that id in the layout breaks this lookup.
        target.bottomView = Utils.findRequiredView(source, R.id.stop_liner, "field 'bottomView'");
        target.parkEndTime = Utils.findRequiredViewAsType(source, R.id.park_end_time, "field 'parkEndTime'", TextView.class);
        target.stopChildStatus = Utils.findRequiredViewAsType(source, R.id.stopchild_status, "field 'stopChildStatus'", TextView.class);
        target.payedStopMoney = Utils.findRequiredViewAsType(source, R.id.item_stop_money, "field 'payedStopMoney'", TextView.class);
        target.payingMoneyView = Utils.findRequiredViewAsType(source, R.id.stop_one_paying, "field 'payingMoneyView'", LinearLayout.class);
        target.payingMoneyTx = Utils.findRequiredViewAsType(source, R.id.stop_one_money_paying, "field 'payingMoneyTx'", TextView.class);
        target.txPlateNumDesc = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx_count_desc, "field 'txPlateNumDesc'", TextView.class);
        target.txPlateNum = Utils.findRequiredViewAsType(source, R.id.park_plate_number_tx, "field 'txPlateNum'", TextView.class);
        target.txDiscount = Utils.findRequiredViewAsType(source, R.id.txline_discount_tips, "field 'txDiscount'", TextView.class);
        // Bound as a plain View, so any view type at this id is accepted.
        target.layoutDiscountPanel = Utils.findRequiredView(source, R.id.stop_discount_panel, "field 'layoutDiscountPanel'");
        target.txPrice = Utils.findRequiredViewAsType(source, R.id.stop_price, "field 'txPrice'", TextView.class);
        target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.stop_discount_price, "field 'txDiscountPrice'", TextView.class);
        target.txDiscountRate = Utils.findRequiredViewAsType(source, R.id.stop_discount_rate, "field 'txDiscountRate'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordRoadDetailActivity2 target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binding stops referencing the activity.
        this.target = null;

        // Nulls all 19 view fields so the activity holds no view references after unbinding.
        target.stop_deinfo = null;
        target.stop_parklenth = null;
        target.stop_parktime = null;
        target.parkStartTime = null;
        target.stop_parktext = null;
        target.stop_listview = null;
        target.bottomView = null;
        target.parkEndTime = null;
        target.stopChildStatus = null;
        target.payedStopMoney = null;
        target.payingMoneyView = null;
        target.payingMoneyTx = null;
        target.txPlateNumDesc = null;
        target.txPlateNum = null;
        target.txDiscount = null;
        target.layoutDiscountPanel = null;
        target.txPrice = null;
        target.txDiscountPrice = null;
        target.txDiscountRate = null;
    }
}
