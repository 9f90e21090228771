/*
 * Draws an on/off switch itself instead of using CompoundButton's button drawable. onMeasure asks
 * for a 48×28 dp area plus padding, and onDraw paints a pill-shaped track coloured by isChecked()
 * with a white thumb at the checked end. setChecked repaints after every change of state, so the
 * toggle from a tap shows at once.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch of the settings screen: a rounded track, coloured when checked, with a round
 * thumb at the checked end. A tap toggles it (CompoundButton's click).
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFF2E7CF6;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        // The switch draws itself, so no button drawable or text is shown.
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wished size unless the parent's spec is exact or smaller; at
        // density 2 the wish is 96×56 px plus padding.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // When the padding leaves no room, nothing is drawn.
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height makes the track's ends full semicircles; at 56 px high the
        // radius is 28, and the 15% inset gives the thumb a radius of 23.8.
        float radius = (bottom - top) / 2f;
        mTrack.set(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        float inset = radius * 0.15f;
        // The thumb's centre sits one radius in from the right end when checked, and from the left
        // end otherwise.
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }
}
