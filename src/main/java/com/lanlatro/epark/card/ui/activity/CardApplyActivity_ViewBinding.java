/*
 * Connects the month card form to CardApplyActivity. It finds the inputs, labels, checkbox and
 * buttons by id and stores them in the activity's fields. Clicks on seven views go to the
 * activity's onClick with the clicked view. The seven clickable views are also kept in this
 * binder's own fields so that unbind can detach their listeners, including the four row and
 * agreement views that have no field on the activity. unbind nulls every activity field and
 * listener, and it may run only once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the road month card form; the rows and buttons of the form click through onClick.
 */
public class CardApplyActivity_ViewBinding implements Unbinder {
    private CardApplyActivity target;

    /**
     * These are kept only for unbind, which has to remove the click listeners. Four of these views
     * are stored nowhere on the activity, so these fields are unbind's only way to reach them.
     */
    private View cardApplyOkView;
    private View monthCardMinusView;
    private View monthCardPlusView;
    private View cardApplyAgreementWebView;
    private View cardApplyPlateLayoutView;
    private View cardApplySectionLayoutView;
    private View cardApplyTypeLayoutView;

    @UiThread
    public CardApplyActivity_ViewBinding(CardApplyActivity target) {
        // Searches from the window decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardApplyActivity_ViewBinding(final CardApplyActivity target, View source) {
        this.target = target;

        View view;
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.card_apply_user_name, "field 'mEtName'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.card_apply_id_card, "field 'mEtIDCard'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.card_apply_phone, "field 'mEtPhone'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.card_apply_plate, "field 'mTvPlate'", TextView.class);
        target.mTvSection = Utils.findRequiredViewAsType(source, R.id.card_apply_section, "field 'mTvSection'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.card_apply_type, "field 'mTvType'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.card_apply_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        // The quoted text only names the field and the method in the error thrown when the layout
        // lacks this id.
        view = Utils.findRequiredView(source, R.id.card_apply_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        cardApplyOkView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a quick double tap on the submit button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.month_card_count, "field 'mTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.month_card_minus, "field 'mViewMinus' and method 'onClick'");
        target.mViewMinus = view;
        monthCardMinusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_card_plus, "field 'mViewPlus' and method 'onClick'");
        target.mViewPlus = view;
        monthCardPlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.month_card_valid_time, "field 'mTvValidTime'", TextView.class);
        // Bound for its click only. The activity keeps no field for this view, so unbind reaches
        // it through cardApplyAgreementWebView.
        view = Utils.findRequiredView(source, R.id.card_apply_agreement_web, "method 'onClick'");
        cardApplyAgreementWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_plate_layout, "method 'onClick'");
        cardApplyPlateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_section_layout, "method 'onClick'");
        cardApplySectionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_apply_type_layout, "method 'onClick'");
        cardApplyTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardApplyActivity target = this.target;
        // Calling unbind twice throws rather than running the listener removal below on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtIDCard = null;
        target.mEtPhone = null;
        target.mTvPlate = null;
        target.mTvSection = null;
        target.mTvType = null;
        target.mCheckBox = null;
        target.mBtn = null;
        target.mTvCount = null;
        target.mViewMinus = null;
        target.mViewPlus = null;
        target.mTvValidTime = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity through the final target.
        cardApplyOkView.setOnClickListener(null);
        cardApplyOkView = null;
        monthCardMinusView.setOnClickListener(null);
        monthCardMinusView = null;
        monthCardPlusView.setOnClickListener(null);
        monthCardPlusView = null;
        cardApplyAgreementWebView.setOnClickListener(null);
        cardApplyAgreementWebView = null;
        cardApplyPlateLayoutView.setOnClickListener(null);
        cardApplyPlateLayoutView = null;
        cardApplySectionLayoutView.setOnClickListener(null);
        cardApplySectionLayoutView = null;
        cardApplyTypeLayoutView.setOnClickListener(null);
        cardApplyTypeLayoutView = null;
    }
}
