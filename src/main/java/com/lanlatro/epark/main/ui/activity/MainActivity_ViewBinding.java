/*
 * Binds the main screen's tab view to the activity's groupTab field and sets it back to null on
 * unbind.
 */
package com.lanlatro.epark.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.GroupTabView;

/**
 * Binds the tab bar of the main screen.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Fails with an exception if group_tab is missing or is not a GroupTabView.
        target.groupTab = Utils.findRequiredViewAsType(source, R.id.group_tab, "field 'groupTab'", GroupTabView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Refuses a second unbind, because the first one already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupTab = null;
    }
}
