/*
 * Adds load-more to SwipeRefreshLayout by listening to its ListView's scroll state. Once a scroll
 * comes to rest with the last row visible, and no refresh, load or full-data flag is set, it shows
 * a footer and calls OnLoadListener.onLoad. The owner ends each load with setLoading(false) and
 * calls setIsGetedFullData(true) when nothing is left, which stops further loads.
 */
package com.lanlatro.epark.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh layout that also loads more: when the user's scroll of its list stops at the
 * last row, a
 * "loading" footer is added and the OnLoadListener asked for the next page, until the owner says
 * all data has been got.
 */
public class SwipeToRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView mListView;
    private TextView mFooterView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    /**
     * Whether mFooterView is attached to mListView, so the footer is added at most once.
     */
    private boolean hasFooter;
    private boolean isGetedFullData;

    public SwipeToRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        mFooterView.setText("正在加载...");
        mFooterView.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels, e.g. 24 px of padding at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(pad, pad, pad, pad);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof ListView) {
            // A different list never had the footer, so the flag is reset for it.
            if (child != mListView) {
                hasFooter = false;
            }
            mListView = (ListView) child;
            // Takes the list's scroll listener slot; any listener set earlier is replaced.
            mListView.setOnScrollListener(this);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * True once every page has been got: no more loading is started.
     */
    public void setIsGetedFullData(boolean isGetedFullData) {
        this.isGetedFullData = isGetedFullData;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (mListView == null) {
            return;
        }
        if (loading) {
            if (!hasFooter) {
                // Null data and false make the footer row not selectable.
                mListView.addFooterView(mFooterView, null, false);
                hasFooter = true;
            }
        } else {
            deleteFooter();
        }
    }

    /**
     * Removes the loading footer from the list.
     */
    public void deleteFooter() {
        if (mListView != null && hasFooter) {
            mListView.removeFooterView(mFooterView);
        }
        hasFooter = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = view.getCount();
        // True when the last adapter position is on screen: with 20 rows, a last visible position
        // of 19 qualifies; an empty list never does.
        boolean atBottom = count > 0 && view.getLastVisiblePosition() >= count - 1;
        if (scrollState == SCROLL_STATE_IDLE && atBottom && !isLoading && !isRefreshing()
                && !isGetedFullData && mOnLoadListener != null) {
            // Footer and flag are set before onLoad, so a listener that finishes at once and calls
            // setLoading(false) leaves no footer behind.
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
