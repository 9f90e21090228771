/*
 * Binds LogoffErrorActivity's RecyclerView field to the view with id logoff_recycler_view, and
 * clears that field again on unbind.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffErrorActivity_ViewBinding implements Unbinder {
    private LogoffErrorActivity target;

    public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target) {
        // With no source view given, the search runs from the activity's decor view, which holds
        // its whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogoffErrorActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
