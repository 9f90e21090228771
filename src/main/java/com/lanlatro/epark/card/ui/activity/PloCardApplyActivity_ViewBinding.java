/*
 * Binds PloCardApplyActivity's view fields to the layout and routes clicks on six views to its
 * onClick. The constructor finds each view by id through ButterKnife's Utils, whose required
 * lookups fail when a view is missing. It stores each view in the activity field and attaches a
 * DebouncingOnClickListener to the clickable ones. unbind may run only once: it clears the
 * activity fields and detaches the listeners kept in the view fields.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class PloCardApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private PloCardApplyActivity target;

    /**
     * This field and the five after it hold the clickable views, so unbind can remove their
     * listeners.
     */
    private View view2131231872;
    private View view2131231674;
    private View view2131231682;
    private View view2131231860;
    private View view2131231876;
    private View view2131231878;

    public PloCardApplyActivity_ViewBinding(PloCardApplyActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PloCardApplyActivity_ViewBinding(final PloCardApplyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'mTvParkName'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_user_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_phone, "field 'mEtPhone'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        // This view becomes both the mBtn field and a click source. The description string is used
        // in the error raised when it is missing.
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        view2131231872 = view;
        // Debounced listeners drop rapid repeat taps and forward the rest to onClick, which
        // dispatches by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.month_card_count, "field 'mTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.month_card_minus, "field 'mViewMinus' and method 'onClick'");
        target.mViewMinus = view;
        view2131231674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_card_plus, "field 'mViewPlus' and method 'onClick'");
        target.mViewPlus = view;
        view2131231682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.month_card_valid_time, "field 'mTvValidTime'", TextView.class);
        // The agreement link and the plate and type rows are click sources only, with no field.
        view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
        view2131231860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
        view2131231876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
        view2131231878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PloCardApplyActivity target = this.target;
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParkName = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvPlate = null;
        target.mTvType = null;
        target.mCheckBox = null;
        target.mBtn = null;
        target.mTvCount = null;
        target.mViewMinus = null;
        target.mViewPlus = null;
        target.mTvValidTime = null;

        // Listeners are detached so the views stop referencing the activity through them.
        view2131231872.setOnClickListener(null);
        view2131231872 = null;
        view2131231674.setOnClickListener(null);
        view2131231674 = null;
        view2131231682.setOnClickListener(null);
        view2131231682 = null;
        view2131231860.setOnClickListener(null);
        view2131231860 = null;
        view2131231876.setOnClickListener(null);
        view2131231876 = null;
        view2131231878.setOnClickListener(null);
        view2131231878 = null;
    }
}
