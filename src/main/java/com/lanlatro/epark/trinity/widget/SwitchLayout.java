/*
 * Cycles one slot through mCount items. A layout resource supplies the views, an
 * OnSwitchViewListener fills each view before it slides in, and a Handler message posted
 * mSwitchTime ms ahead advances to the next item. setViewLayoutRes installs the view factory and
 * resets mPosition to -1, and setCount starts or stops the timer, which runs only while
 * isSwitchable() holds. mPosition, isStart and the queued handler message are the shared state,
 * and only start() and stop() change isStart.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.lanlatro.epark.R;

public class SwitchLayout extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {
    private int mPosition, mCount;
    private int mViewLayoutRes = -1;
    private long mSwitchTime = 3000;
    private OnItemClickListener mOnItemClickListener;
    private OnSwitchViewListener mOnSwitchViewListener;
    private boolean isStart;
    /**
     * Each delayed message either switches and re-arms the timer through start(), which repeats
     * the cycle, or, once isStart is cleared, drops any queued message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isStart) {
                showNext();
                start();
            } else {
                stop();
            }
            return true;
        }
    });

    public SwitchLayout(Context context) {
        this(context, null);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 of the SwitchLayout styleable holds the item layout. The -1 default is ignored
        // by setViewLayoutRes, so no views exist until a layout is set in code.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        setViewLayoutRes(ta.getResourceId(0, -1));
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new height is the travel distance, so h = 120 slides the incoming item 120→0 and the
        // outgoing one 0→-120 over 500 ms. This replaces any duration set earlier through
        // setAnimTime.
        setAnimTime(500, h);
    }

    @Override
    public View makeView() {
        // attachToRoot is false because ViewSwitcher adds the returned view itself. Each view made
        // here sends its clicks to onClick.
        View view = LayoutInflater.from(getContext()).inflate(mViewLayoutRes, this, false);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void showNext() {
        // With 3 items, the first child shows item 0 after setViewLayoutRes. The first call raises
        // mPosition to 0 and binds the incoming view to (0 + 1) % 3 = 1, the next call binds 2,
        // and the one after wraps to 0. The view is filled before super.showNext() starts its
        // slide.
        if (isSwitchable()) {
            mPosition++;
            View view = getNextView();
            onSwitchView(view, getPosition(view));
            super.showNext();
        }
    }

    public boolean isSwitchable() {
        // Needs both a layout, so children exist, and more than one item; otherwise start() and
        // showNext() do nothing.
        return mViewLayoutRes != -1 && getCount() > 1;
    }

    public int getPosition() {
        return getCount() > 0 ? mPosition % getCount() : 0;
    }

    public int getPosition(View view) {
        // mPosition is -1 before the first switch, so the view being bound in showNext() or
        // clicked shows item mPosition + 1. A count of 0 gives 0 instead of dividing by zero.
        return getCount() > 0 ? (mPosition + 1) % getCount() : 0;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // Only a changed count starts or stops the timer, so setting the same count again does not
        // reset the switch delay.
        if (mCount != count) {
            mCount = count;
            if (count > 1) {
                start();
            } else {
                stop();
            }
        }
    }

    public void setViewLayoutRes(int viewLayoutRes) {
        // Old children are removed first because setFactory adds fresh ones through makeView.
        // Resetting mPosition to -1 makes the next switch show item 1.
        if (mViewLayoutRes != viewLayoutRes && viewLayoutRes != -1) {
            removeAllViews();
            mPosition = -1;
            mViewLayoutRes = viewLayoutRes;
            setFactory(this);
            onSwitchView(getChildAt(0), 0);
        }
    }

    public void setAnimTime(long time) {
        // An unmeasured view has height 0, so time doubles as the travel in pixels:
        // setAnimTime(300) then slides 300 px.
        setAnimTime(time, getHeight() > 0 ? getHeight() : (int) time);
    }

    private void setAnimTime(long time, int translateY) {
        // A time of 0 or less leaves the current animations in place.
        if (time > 0) {
            TranslateAnimation inAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, translateY,
                    Animation.ABSOLUTE, 0.0F
            );
            inAnim.setDuration(time);
            inAnim.setInterpolator(new AccelerateInterpolator());

            TranslateAnimation outAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, -translateY
            );
            outAnim.setDuration(time);
            outAnim.setInterpolator(new AccelerateInterpolator());

            setInAnimation(inAnim);
            setOutAnimation(outAnim);
        }
    }

    public void start() {
        // Clearing any queued message first keeps at most one queued, so repeated calls postpone
        // the next switch instead of stacking switches.
        stop();
        if (isSwitchable()) {
            isStart = true;
            handler.sendEmptyMessageDelayed(0, mSwitchTime);
        }
    }

    public void stop() {
        isStart = false;
        handler.removeMessages(0);
    }

    public void recycle() {
        stop();
        // stop() and start() both use handler, so this belongs after the last use of the view.
        handler = null;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The index comes from mPosition, not from the clicked view, so it is the item most
            // recently switched in.
            mOnItemClickListener.onItemClick(view, getPosition(view));
        }
    }

    private void onSwitchView(View view, int position) {
        if (mOnSwitchViewListener != null) {
            mOnSwitchViewListener.onSwitchView(view, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnSwitchViewListener(OnSwitchViewListener l) {
        this.mOnSwitchViewListener = l;
        // A listener set after the layout fills the visible child with item 0 at once instead of
        // waiting for the first switch.
        if (getChildCount() > 0) {
            onSwitchView(getChildAt(0), 0);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnSwitchViewListener {
        public void onSwitchView(View view, int position);
    }
}
