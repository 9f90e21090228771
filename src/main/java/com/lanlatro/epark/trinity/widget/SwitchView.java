/*
 * Draws a rounded track with a white thumb at its left end when off and its right end when on, and
 * flips the state on each click it handles itself. isOn is the only state and onDraw reads it, so
 * every change goes through setOn to trigger a redraw.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch of the car park cards (lock, automatic payment). A tap flips it and reports the
 * new state to the listener; setOn sets the state without reporting.
 */
public class SwitchView extends View implements View.OnClickListener {

    private static final int COLOR_ON = 0xFF2E7CF6;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean isOn;
    private OnSwitchStateChangeListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view is its own click listener; a listener set later with setOnClickListener would
        // replace it and stop the toggle.
        setOnClickListener(this);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        // Setting the current state again skips the redraw.
        if (isOn != on) {
            isOn = on;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before the listener is called, so the listener receives the new
        // value.
        setOn(!isOn);
        if (mListener != null) {
            mListener.onSwitchStateChange(this, isOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 44 by 26 dp plus padding, which resolveSize keeps unless the parent asks
        // for an exact or smaller size; at density 2 that is 88 by 52 px.
        int width = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (26 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when the padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // The radius is half the track's height, so its ends are semicircles; for a 52 px high
        // track the thumb has radius 22.1 px and its centre sits 26 px in from the active end.
        float radius = (bottom - top) / 2f;
        mTrack.set(left, top, right, bottom);
        mPaint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = isOn ? right - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius * 0.85f, mPaint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView switchView, boolean isOn);
    }
}
