// Stand-in for the erefreshlib pull-to-refresh library's PullToRefreshBase, written for this project:
// a vertical layout around a scrolling view (made by the subclass). Pulling the view down at its top
// (or up at its end, as the Mode allows) past the header's height and letting go starts a refresh:
// the header shows the refreshing text and the listener set is called, until onRefreshComplete.
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Follows a drag through onInterceptTouchEvent and onTouchEvent. Once the vertical move passes the
 * touch slop, is larger than the horizontal move, and starts at an end the Mode permits and the
 * view is scrolled to, the header or footer height follows half the pull distance; reaching 60dp
 * switches it to the release text. Letting go there pins the row at 60dp and calls whichever
 * listener was set last, and touches are ignored until onRefreshComplete.
 * onRefreshComplete(boolean) shows a result text for 500ms before reset zeroes both rows.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** No pulling. */
        DISABLED,
        /** Pull down at the top to refresh. */
        PULL_FROM_START,
        /** Pull up at the end to load more. */
        PULL_FROM_END,
        /** Both. */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        /** Called for a pull from either end. */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int RESULT_SHOW_MS = 500;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_RESULT = 4;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mState = STATE_RESET;
    private boolean mPullingFromStart;
    private boolean mIsBeingDragged;
    private float mInitialX;
    private float mInitialY;
    private final int mTouchSlop;
    private final int mLoadingHeight;
    // Posts also run while the view is not attached to a window.
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在载入");
        mFooterLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在载入");
        mRefreshableView = createRefreshableView(context, attrs);

        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Makes the view that scrolls inside this layout.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view is scrolled to its top, so a pull down refreshes.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the view is scrolled to its end, so a pull up loads more.
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Children given in a layout file go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * The texts of the header (includeStart) and/or the footer (includeEnd).
     */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeaderLayout.setPullLabel(pullLabel);
                if (includeEnd) mFooterLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeaderLayout.setRefreshingLabel(refreshingLabel);
                if (includeEnd) mFooterLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeaderLayout.setReleaseLabel(releaseLabel);
                if (includeEnd) mFooterLayout.setReleaseLabel(releaseLabel);
            }
        };
    }

    public void setLoadingDrawable(Drawable drawable) {
        mHeaderLayout.setLoadingDrawable(drawable);
        mFooterLayout.setLoadingDrawable(drawable);
    }

    public void setTextColor(ColorStateList color) {
        mHeaderLayout.setTextColor(color);
        mFooterLayout.setTextColor(color);
    }

    public void setProgressColor(int color) {
        mHeaderLayout.setProgressColor(color);
        mFooterLayout.setProgressColor(color);
    }

    /**
     * Ends the refresh and hides the header or footer.
     */
    public void onRefreshComplete() {
        if (mState == STATE_REFRESHING) {
            reset();
        }
    }

    /**
     * Ends the refresh, showing for a moment whether it worked (false: it failed, e.g. no network).
     */
    public void onRefreshComplete(boolean success) {
        if (mState != STATE_REFRESHING) {
            return;
        }
        mState = STATE_RESULT;
        currentLayout().showResult(success ? "刷新成功" : "刷新失败");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_RESULT) {
                    reset();
                }
            }
        }, RESULT_SHOW_MS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = event.getX();
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfReady(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. an empty list.
                mInitialX = event.getX();
                mInitialY = event.getY();
                mIsBeingDragged = false;
                return (mMode.permitsPullFromStart() && isReadyForPullStart())
                        || (mMode.permitsPullFromEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfReady(event);
                }
                if (mIsBeingDragged) {
                    onPull(event.getY() - mInitialY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private void startDragIfReady(MotionEvent event) {
        float dy = event.getY() - mInitialY;
        float dx = event.getX() - mInitialX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mPullingFromStart = true;
            mIsBeingDragged = true;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mPullingFromStart = false;
            mIsBeingDragged = true;
        }
    }

    private void onPull(float dy) {
        int distance = Math.round((mPullingFromStart ? Math.max(0, dy) : Math.max(0, -dy)) / FRICTION);
        LoadingLayout layout = currentLayout();
        setLayoutHeight(layout, distance);
        if (distance >= mLoadingHeight) {
            if (mState != STATE_RELEASE_TO_REFRESH) {
                mState = STATE_RELEASE_TO_REFRESH;
                layout.releaseToRefresh();
            }
        } else if (mState != STATE_PULLING) {
            mState = STATE_PULLING;
            layout.pullToRefresh();
        }
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        LoadingLayout layout = currentLayout();
        setLayoutHeight(layout, mLoadingHeight);
        layout.refreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullingFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        mState = STATE_RESET;
        mIsBeingDragged = false;
        setLayoutHeight(mHeaderLayout, 0);
        setLayoutHeight(mFooterLayout, 0);
        mHeaderLayout.pullToRefresh();
        mFooterLayout.pullToRefresh();
    }

    private LoadingLayout currentLayout() {
        return mPullingFromStart ? mHeaderLayout : mFooterLayout;
    }

    private void setLayoutHeight(View layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }
}
