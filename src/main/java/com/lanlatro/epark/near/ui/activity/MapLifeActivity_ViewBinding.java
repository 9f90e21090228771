/*
 * Wires MapLifeActivity's title-bar text view and title layout to the views with those ids, and
 * clears both fields in unbind, which may run only once.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MapLifeActivity_ViewBinding implements Unbinder {
    private MapLifeActivity target;

    @UiThread
    public MapLifeActivity_ViewBinding(MapLifeActivity target) {
        // Searches the activity window's decor view, so its content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapLifeActivity_ViewBinding(MapLifeActivity target, View source) {
        this.target = target;

        target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
        target.title = Utils.findRequiredView(source, R.id.ll_title, "field 'title'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLifeActivity target = this.target;
        // Throws on a second call, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headRightTv = null;
        target.title = null;
    }
}
