/*
 * ButterKnife view binding for BindCarPlateActivityNew. The constructor looks up the ten annotated
 * views by id in a source view and assigns them to the activity's fields. unbind sets them all
 * back to null and clears the target. Calling unbind a second time throws.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupCarNumView;

public class BindCarPlateActivityNew_ViewBinding implements Unbinder {
    private BindCarPlateActivityNew target;

    @UiThread
    public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target) {
        // With no source given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindCarPlateActivityNew_ViewBinding(BindCarPlateActivityNew target, View source) {
        this.target = target;

        // Each required lookup throws if its id is not found, naming the field in the message.
        target.txPlateTips = Utils.findRequiredViewAsType(source, R.id.tx_plate_tips, "field 'txPlateTips'", TextView.class);
        target.viewAddCarParent = Utils.findRequiredView(source, R.id.bind_car_add_view, "field 'viewAddCarParent'");
        target.groupCarNumView = Utils.findRequiredViewAsType(source, R.id.group_car_num, "field 'groupCarNumView'", GroupCarNumView.class);
        target.cbEnergy = Utils.findRequiredViewAsType(source, R.id.item_cb_energy, "field 'cbEnergy'", CheckBox.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnSubmit'", Button.class);
        target.viewListCarParent = Utils.findRequiredView(source, R.id.view_bind_car_list, "field 'viewListCarParent'");
        target.viewAdd = Utils.findRequiredViewAsType(source, R.id.view_car_list_add, "field 'viewAdd'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_bind_car_plate, "field 'listView'", ListView.class);
        target.backButton = Utils.findRequiredView(source, R.id.back_btn, "field 'backButton'");
        target.txPass = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'txPass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindCarPlateActivityNew target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txPlateTips = null;
        target.viewAddCarParent = null;
        target.groupCarNumView = null;
        target.cbEnergy = null;
        target.btnSubmit = null;
        target.viewListCarParent = null;
        target.viewAdd = null;
        target.listView = null;
        target.backButton = null;
        target.txPass = null;
    }
}
