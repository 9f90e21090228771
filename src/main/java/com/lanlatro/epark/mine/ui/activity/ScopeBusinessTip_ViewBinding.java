package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the phone number; the number and its row click through onClick.
 */
public class ScopeBusinessTip_ViewBinding implements Unbinder {
    private ScopeBusinessTip target;

    private View txScopePhoneView;
    private View llScopePhoneView;

    @UiThread
    public ScopeBusinessTip_ViewBinding(ScopeBusinessTip target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScopeBusinessTip_ViewBinding(final ScopeBusinessTip target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tx_scope_phone, "field 'txScopePhone' and method 'onClick'");
        target.txScopePhone = Utils.castView(view, R.id.tx_scope_phone, "field 'txScopePhone'", TextView.class);
        txScopePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scope_phone, "method 'onClick'");
        llScopePhoneView = view;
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
        ScopeBusinessTip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txScopePhone = null;

        txScopePhoneView.setOnClickListener(null);
        txScopePhoneView = null;
        llScopePhoneView.setOnClickListener(null);
        llScopePhoneView = null;
    }
}
