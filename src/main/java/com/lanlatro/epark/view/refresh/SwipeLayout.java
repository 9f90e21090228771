/*
 * Uses a ViewDragHelper that may capture only the front view and keeps its left edge between minus
 * the back view's width and zero. Drag callbacks track the status, and a release settles the front
 * fully open or closed through smoothTo. computeScroll advances that settling frame by frame.
 * onLayout puts the back view at the right and the front view at the position its status gives, so
 * a relayout keeps an open row open.
 */
package com.lanlatro.epark.view.refresh;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that slides open: its first child is the part behind (the actions, at the right), its
 * second the content in front; dragging the content to the left reveals the part behind.
 */
public class SwipeLayout extends FrameLayout implements SwipeLayoutInterface {

    public enum Status {
        Close, Open, Swiping
    }

    /**
     * Needs both views from onFinishInflate; with fewer than two children, nothing is captured or
     * laid out by this class.
     */
    private ViewDragHelper mDragHelper;
    private View mBackView;
    private View mFrontView;
    private Status mStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mFrontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getRange();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the front between fully open (left = −range) and closed (left = 0); it
                // cannot move right of its place.
                return Math.max(-getRange(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Any position strictly between the two ends counts as Swiping.
                mStatus = left == 0 ? Status.Close : left == -getRange() ? Status.Open : Status.Swiping;
            }

            // A rightward fling closes the row. With no horizontal speed the halfway point
            // decides: with a 200 px range, a release at −120 opens and one at −80 closes.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens when flung left or dragged past half the range.
                if (xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -getRange() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            mBackView = getChildAt(0);
            mFrontView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBackView == null || mFrontView == null) {
            return;
        }
        // The part behind sits at the right; the content keeps its place for the status.
        int width = getWidth();
        mBackView.layout(width - mBackView.getMeasuredWidth(), 0, width, mBackView.getMeasuredHeight());
        // A Swiping status lays the front out as closed.
        int frontLeft = mStatus == Status.Open ? -getRange() : 0;
        mFrontView.layout(frontLeft, 0, frontLeft + mFrontView.getMeasuredWidth(), mFrontView.getMeasuredHeight());
    }

    private int getRange() {
        // The range is the back view's measured width, which is zero before measuring.
        return mBackView != null ? mBackView.getMeasuredWidth() : 0;
    }

    @Override
    public void close() {
        smoothTo(0);
    }

    @Override
    public void open() {
        smoothTo(-getRange());
    }

    private void smoothTo(int left) {
        if (mFrontView == null) {
            return;
        }
        // smoothSlideViewTo returns false when the front already sits at the target, so no
        // settling frame will run and the status is set here instead.
        if (mDragHelper.smoothSlideViewTo(mFrontView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mStatus = left == 0 ? Status.Close : Status.Open;
        }
    }

    @Override
    public Status getCurrentStatus() {
        return mStatus;
    }

    @Override
    public void computeScroll() {
        // Each frame moves the front a step toward its target and asks for the next frame until
        // settling ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when a horizontal drag starts and then takes the touch from the front
        // view's children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }
}
