/*
 * Connects the activity's view fields to its layout and routes taps on the action button to its
 * onClick, under ButterKnife's Unbinder contract. The constructor looks up each required view by
 * id, casting to TextView where the field needs it, and installs a debouncing click listener.
 * unbind clears every field and removes the listener, so the activity no longer holds its views.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CardDetailsActivity_ViewBinding implements Unbinder {
    private CardDetailsActivity target;

    private View cardApplyOkView;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the content view is
     * set.
     */
    public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardDetailsActivity_ViewBinding(CardDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from the layout, naming the field
        // through the description string.
        target.txName = Utils.findRequiredViewAsType(source, R.id.card_details_name, "field 'txName'", TextView.class);
        target.txPlate = Utils.findRequiredViewAsType(source, R.id.card_details_plate, "field 'txPlate'", TextView.class);
        target.txPhone = Utils.findRequiredViewAsType(source, R.id.card_details_phone, "field 'txPhone'", TextView.class);
        target.txIDCard = Utils.findRequiredViewAsType(source, R.id.card_details_idcard, "field 'txIDCard'", TextView.class);
        target.txSection = Utils.findRequiredViewAsType(source, R.id.card_details_section, "field 'txSection'", TextView.class);
        target.txType = Utils.findRequiredViewAsType(source, R.id.card_details_type, "field 'txType'", TextView.class);
        target.txStartTime = Utils.findRequiredViewAsType(source, R.id.card_details_start_time, "field 'txStartTime'", TextView.class);
        target.txEndTime = Utils.findRequiredViewAsType(source, R.id.card_details_end_time, "field 'txEndTime'", TextView.class);
        target.txAmount = Utils.findRequiredViewAsType(source, R.id.card_details_amount, "field 'txAmount'", TextView.class);
        // layoutAmount is declared as a plain View, so no cast is needed.
        target.layoutAmount = Utils.findRequiredView(source, R.id.card_details_amount_layout, "field 'layoutAmount'");
        target.txTips = Utils.findRequiredViewAsType(source, R.id.card_details_tips, "field 'txTips'", TextView.class);

        View view;
        // One lookup serves both the field and the click target; the view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'txButton' and method 'onClick'");
        target.txButton = Utils.castView(view, R.id.card_apply_ok, "field 'txButton'", TextView.class);
        cardApplyOkView = view;
        // The debouncing listener ignores repeated taps in quick succession, so one press starts
        // one arrears check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardDetailsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txName = null;
        target.txPlate = null;
        target.txPhone = null;
        target.txIDCard = null;
        target.txSection = null;
        target.txType = null;
        target.txStartTime = null;
        target.txEndTime = null;
        target.txAmount = null;
        target.layoutAmount = null;
        target.txTips = null;
        target.txButton = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        cardApplyOkView.setOnClickListener(null);
        cardApplyOkView = null;
    }
}
