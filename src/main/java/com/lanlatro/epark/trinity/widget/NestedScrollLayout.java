/*
 * Lays out children vertically as a collapsible header over scrolling content. The first child's
 * height is the distance the layout itself can scroll, and the last child is resized to fill the
 * layout. As a nested scrolling parent, it takes a scrolling child's vertical pre-scroll while the
 * header is partly visible. On a fling it animates scrollY to 0 or to the full header distance.
 * scrollTo clamps every scroll to that range and reports the collapsed fraction, and an
 * over-scroll listener hears edge pulls and may claim quick upward swipes.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedScrollLayout extends LinearLayout implements NestedScrollingParent {
    private boolean mScrollEnable = true, mFillViewport = true;
    /**
     * mScrollSize is the header height from the last adjustSize. mFillHeight is the layout height
     * minus child margins. mOffsetSize is the part of the header that stays visible when
     * collapsed.
     */
    private int mScrollSize, mFillHeight, mOffsetSize;
    private ValueAnimator mOffsetAnimator;

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public NestedScrollLayout(Context context) {
        this(context, null);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustSize();
    }

    /**
     * 获取填充高度
     */
    public int getFillHeight() {
        return mFillHeight;
    }

    /**
     * 设置滚动偏移量
     */
    public void setOffsetSize(int offsetSize) {
        // Only positive values are taken, so the offset cannot be cleared back to 0 through this
        // setter.
        if (offsetSize > 0 && mOffsetSize != offsetSize) {
            this.mOffsetSize = offsetSize;
        }
    }

    /**
     * 获取滚动距离
     */
    private int getScrollSize() {
        // Measures lazily when no header height is known yet.
        if (mScrollSize <=0){
            adjustSize();
        }
        int scrollSize = mScrollSize;
        if (scrollSize>0){
            // The offset is subtracted only if something remains. A 300 px header with an offset
            // of 50 gives 250, so 50 px stay visible; an offset of 400 is ignored and 300 is used.
            if (mOffsetSize>0&&scrollSize-mOffsetSize>0){
                scrollSize -=mOffsetSize;
            }
        }else{
            scrollSize =0;
        }
        return scrollSize;
    }

    /**
     * The header height comes from child 0, and only if it is visible. The last child's height is
     * set to the layout height minus the margins of all visible children, and also minus the
     * header height unless fill-viewport is on. Example: a 1000 px layout with a 300 px header and
     * no margins gives the last child 1000 with fill-viewport, so it fills the view once the
     * header scrolls away, or 700 without. With fewer than two children mScrollSize stays 0 and
     * nothing scrolls.
     */
    private void adjustSize() {
        mScrollSize =0;
        int childCount = getChildCount();
        if (childCount>1){
            int allHeight =0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility()!= View.VISIBLE){
                    continue;
                }
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                if (layoutParams instanceof LayoutParams){
                    LayoutParams lp = (LayoutParams) layoutParams;
                    allHeight +=lp.topMargin+lp.bottomMargin;
                }
                if (i==0){
                    mScrollSize =child.getMeasuredHeight();
                }else if (i==childCount-1){
                    mFillHeight = getMeasuredHeight() -allHeight;
                    int fillHeight = mFillHeight -mScrollSize;
                    fillHeight =isFillViewport() ? mFillHeight :fillHeight;
                    fillHeight =fillHeight>0?fillHeight:0;
                    layoutParams.height =fillHeight;
                }
            }
        }
    }


    /**
     * 是否支持滚动
     */
    public boolean isScrollEnable() {
        return mScrollEnable;
    }

    public boolean isFillViewport() {
        return mFillViewport;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.mScrollEnable = scrollEnable;
    }

    public void setFillViewport(boolean fillViewport) {
        if (this.mFillViewport!= fillViewport){
            this.mFillViewport = fillViewport;
            adjustSize();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Reset so the over-scroll check in onNestedPreScroll runs once at the start of each
        // nested scroll. Returning the enable flag accepts or refuses the whole gesture.
        mFirstPreScroll =false;
        return isScrollEnable();
    }

    private boolean mFirstPreScroll;
    private boolean mFirstScroll;
    /**
     * Whether the previous pre-scroll was a pull past the top; mFirstScroll is false only before
     * the first pre-scroll ever.
     */
    private boolean mLastScrollTop;
    private boolean mLastScrollBottom;
    @Override
    public void onStopNestedScroll(View child) {
        mFirstPreScroll =false;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }


    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (!isScrollEnable()) {
            return;
        }
        // scrollTop means pulling down with the header fully shown and the child at its top.
        // scrollBottom means pushing up with the header collapsed and the child at its end. Both
        // need a nonzero dy of opposite sign, so the inequality means exactly one holds.
        boolean scrollTop = dy < 0 && getScrollY() <= 0 && !target.canScrollVertically(-1);
        boolean scrollBottom = dy > 0 && getScrollY() >= getScrollSize() && !target.canScrollVertically(1);
        if (scrollBottom != scrollTop) {
            // The listener is asked only on the first pre-scroll of a gesture, because the flag is
            // set right after. A top pull is reported only if the last pre-scroll of the previous
            // gesture was also a top pull, or on the very first pre-scroll.
            if (mOnOverScrollListener != null && !mFirstPreScroll) {
                mFirstPreScroll =true;
                if (scrollTop && (mLastScrollTop||!mFirstScroll)) {
                    mFirstScroll =true;
                    mOnOverScrollListener.onOverScroll(this,true,false);
                } else if (scrollBottom) {
                    mOnOverScrollListener.onOverScroll(this,false,true);
                }
            }
        }
        mFirstPreScroll =true;
        mFirstScroll =true;
        this.mLastScrollTop =scrollTop;
        // hiddenTop means content moving up while the header is not fully collapsed; showTop means
        // content moving down with the child at its top. In either case the layout takes all of
        // dy. scrollBy goes through scrollTo, which clamps, so any excess is absorbed.
        boolean hiddenTop = dy > 0 && getScrollY() < getScrollSize();
        boolean showTop = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically(-1);
        if (hiddenTop || showTop) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (!isScrollEnable()) {
            return false;
        }
        // For a RecyclerView flung downward, consumed is replaced by whether the list can still
        // scroll up, so the header opens only when the list is already at its top.
        if (target instanceof RecyclerView){
            if (velocityY<0){
                consumed = target.canScrollVertically(-1);
            }
        }
        // An unconsumed fling is timed by distance alone. A negative velocity opens the header
        // unless the fling was consumed; zero or positive collapses it.
        float velocity = consumed ? velocityY : 0;
        int duration = computeDuration(velocity);
        animateScroll(velocityY, duration, consumed);
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    private int computeDuration(float velocityY) {
        int distance;
        // For a positive velocity the distance is what remains to full collapse; otherwise the
        // expression reduces to scrollY. With a velocity, the time is three times distance over
        // speed: 300 px at 3000 px/s gives 300 ms. Without one, it is 150 ms plus 150 ms per
        // layout height: 300 px on a 1000 px layout gives 195 ms.
        if (velocityY > 0) {
            distance = Math.abs(getScrollSize() - getScrollY());
        } else {
            distance = Math.abs(getScrollSize() - (getScrollSize() - getScrollY()));
        }
        final int duration;
        velocityY = Math.abs(velocityY);
        if (velocityY > 0) {
            duration = 3 * Math.round(1000 * (distance / velocityY));
        } else {
            final float pageDelta = (float) distance / getHeight();
            duration = (int) ((pageDelta + 1) * 150);
        }
        return duration;
    }

    /**
     * 控制页面显示与隐藏（执行动画）
     * @param isHiddenTwoPage 是否显示隐藏页面
     */
    public void toggle(boolean isHiddenTwoPage){
        // true animates to scrollY 0, showing the header; with velocity -1 the computed time is
        // huge, and animateScroll caps it at 600 ms. false collapses the header, timed by the
        // distance scrollY.
        float velocity = isHiddenTwoPage ? -1 : 0;
        int duration = computeDuration(velocity);
        animateScroll(velocity,duration,false);
    }

    private void animateScroll(float velocityY, final int duration, boolean consumed) {
        int scrollY = getScrollY();
        int topHeight = getScrollSize();
        if (null == mOffsetAnimator) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object animatedValue = animation.getAnimatedValue();
                    if (animatedValue instanceof Integer) {
                        int value = (int) animatedValue;
                        scrollTo(0, value);
                    }
                }
            });
        } else {
            // A running animation is cancelled before its values are replaced, so two runs never
            // fight over scrollY.
            mOffsetAnimator.cancel();
        }
        int maxDur = Math.min(duration, 600);
        mOffsetAnimator.setDuration(maxDur);
        if (velocityY < 0) {
            if (!consumed) {
                // A negative velocity with a consumed fling starts nothing, leaving the fling to
                // the child.
                mOffsetAnimator.setIntValues(scrollY, 0);
                mOffsetAnimator.start();
            }
        } else {
            mOffsetAnimator.setIntValues(scrollY, topHeight);
            mOffsetAnimator.start();
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and the animator, is clamped to the range 0 to
        // getScrollSize(). Equal values are skipped, so the listener hears only real changes.
        if (y < 0) {
            y = 0;
        }
        if (y > getScrollSize()) {
            y = getScrollSize();
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
            // When scrolling is disabled the position still moves, but the listener is not told.
            if (!isScrollEnable()){
                return;
            }
            if (null != mOnScrollChangedListener&& getChildCount() > 1) {
                int scrollY = getScrollY();
                int scrollSize = getScrollSize();
                // The collapsed fraction: 125 of 250 gives 0.5.
                float rate =scrollY / (float) scrollSize;
                mOnScrollChangedListener.onScrollChanged(this, scrollY, rate);
            }
        }
    }

    private float downX, downY;
    private long downTime;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With an over-scroll listener set, a quick upward swipe is offered to it. The finger must
        // move up more than 20% of the height, sideways less than 30% of the width and less than
        // it moved vertically, within 500 ms of the down. On a 1000 px layout that means over 200
        // px up within half a second. The listener's return value decides whether this layout
        // intercepts.
        if (null!=mOnOverScrollListener){
            int w =getWidth();
            int h =getHeight();
            float minX=w*0.3f,minY=h*0.2f;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX =ev.getX();
                    downY =ev.getY();
                    downTime = SystemClock.uptimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getX(), y = ev.getY();
                    float mx =x-downX;
                    float my = y-downY;
                    float absX =Math.abs(mx);
                    float absY=Math.abs(my);
                    if (my<0&&absX<absY&&absY>minY&&absX<minX) {
                        long curTime = SystemClock.uptimeMillis();
                        if (curTime-downTime<500) {
                            return mOnOverScrollListener.onOverDownScroll();
                        }
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnOverScrollListener mOnOverScrollListener;

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        mOnOverScrollListener = listener;
    }

    public interface OnOverScrollListener {
        void onOverScroll(NestedScrollLayout nestedScrollLayout, boolean scrollTop,boolean scrollBottom);
        /**检查下滑超出*/
        boolean onOverDownScroll();
    }

    private OnScrollChangedListener mOnScrollChangedListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mOnScrollChangedListener = listener;
    }

    public interface OnScrollChangedListener {
        /**
         * 滚动变化
         *
         * @param nestedScrollLayout
         * @param scroll             滚动距离
         * @param scale              滚动比例 0-1
         */
        void onScrollChanged(NestedScrollLayout nestedScrollLayout, int scroll, float scale);
    }
}
