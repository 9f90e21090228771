/*
 * Binds the home fragment's views to its fields and sends clicks on the share, scan and location
 * views to one handler, then undoes this on unbind. The constructor looks up each view in the
 * given root and fails at once, quoting the field description, if an id is missing. It keeps its
 * own references to the three clickable views so that unbind can still detach their listeners
 * after the fragment's fields are nulled. unbind works only once; a second call throws.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These are kept apart from the target's fields so that their listeners can still be cleared
     * in unbind after those fields are set to null.
     */
    private View shareView;
    private View scanView;
    private View locationView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredView(source, R.id.home_title, "field 'mTitle'");
        View view;
        view = Utils.findRequiredView(source, R.id.home_share, "field 'mShare' and method 'onClickEvent'");
        target.mShare = view;
        shareView = view;
        // Share, scan and location all call the same onClickEvent, so that handler must tell them
        // apart by the view it is given. The debouncing listener ignores a click that comes right
        // behind another, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_scan, "field 'mScan' and method 'onClickEvent'");
        target.mScan = view;
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_location, "field 'mLocation' and method 'onClickEvent'");
        // Only the location view is cast to TextView, and the cast throws with the field
        // description if the layout holds another view type there.
        target.mLocation = Utils.castView(view, R.id.home_location, "field 'mLocation'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScrollView'", PullToRefreshScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.home_empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Clearing target first makes unbind single-use. A second call finds null and throws
        // instead of touching listeners that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mShare = null;
        target.mScan = null;
        target.mLocation = null;
        target.mScrollView = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;

        shareView.setOnClickListener(null);
        shareView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        locationView.setOnClickListener(null);
        locationView = null;
    }
}
