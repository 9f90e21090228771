/*
 * Binds LogoffErrorActivity's single RecyclerView from the layout through ButterKnife and clears
 * it again on unbind; calling unbind a second time throws because the target is already null.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class LogoffErrorActivity_ViewBinding implements Unbinder {
    private LogoffErrorActivity target;

    public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target) {
        // Views are searched from the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffErrorActivity_ViewBinding(LogoffErrorActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.logoff_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogoffErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
