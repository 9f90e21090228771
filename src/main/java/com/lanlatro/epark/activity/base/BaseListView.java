/*
 * Tracks the header and footer views it has added so the same view is never added twice. It also
 * keeps the adapter given to setMyAdapter, so callers can refresh it with adapterNotify. The
 * overridden remove methods keep the tracking lists in step with ListView, whichever path removes
 * a view.
 */
package com.lanlatro.epark.activity.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView of the search and list screens: header and footer views that are added once (adding
 * one again does nothing) and may be deleted again, and an adapter that can be refreshed from
 * here.
 */
public class BaseListView extends ListView {

    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    /**
     * Set only through setMyAdapter. A plain setAdapter does not change it, so adapterNotify then
     * refreshes the earlier adapter, or nothing.
     */
    private BaseAdapter mAdapter;

    public BaseListView(Context context) {
        super(context);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMyAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
    }

    /**
     * Does nothing before setMyAdapter has been called.
     */
    public void adapterNotify() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addHeader(View header) {
        // Null is ignored, and contains uses equals, which for a View is identity. A header taken
        // out with deleteHeader can be added again.
        if (header != null && !mHeaders.contains(header)) {
            addHeaderView(header);
            mHeaders.add(header);
        }
    }

    public void addFooter(View footer) {
        if (footer != null && !mFooters.contains(footer)) {
            addFooterView(footer);
            mFooters.add(footer);
        }
    }

    public void deleteHeader(View header) {
        if (header != null) {
            // This goes through the override below, which also drops the view from mHeaders.
            removeHeaderView(header);
        }
    }

    public void deleteFooter(View footer) {
        if (footer != null) {
            // This goes through the override below, which also drops the view from mFooters.
            removeFooterView(footer);
        }
    }

    @Override
    public boolean removeHeaderView(View v) {
        // Removed from tracking before ListView is asked, even if ListView does not hold the view.
        // ListView's result is returned unchanged.
        mHeaders.remove(v);
        return super.removeHeaderView(v);
    }

    @Override
    public boolean removeFooterView(View v) {
        mFooters.remove(v);
        return super.removeFooterView(v);
    }
}
