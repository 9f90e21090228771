/*
 * Fits single-line text to the view's width by measuring it with a copy of the view's paint and
 * stepping the size down 1 px at a time, from mMaxTextSize to no less than half of it. The fit
 * reruns on each text change and width change.
 */
package com.lanlatro.epark.view.tx;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line text (the amount due on the home page) that shrinks its text size, down to half
 * the size it was given, so that a long amount still fits its width.
 */
public class AutoTextView2 extends TextView {

    private float mMaxTextSize;
    private final TextPaint mTestPaint = new TextPaint();

    public AutoTextView2(Context context) {
        this(context, null);
    }

    public AutoTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        mMaxTextSize = getTextSize();
    }

    private void refitText(String text, int textWidth) {
        // Width is 0 before layout, including any call made while the TextView constructor runs,
        // before mTestPaint and mMaxTextSize are set.
        if (textWidth <= 0 || text == null) {
            return;
        }
        int available = textWidth - getPaddingLeft() - getPaddingRight();
        float minSize = mMaxTextSize / 2;
        float size = mMaxTextSize;
        mTestPaint.set(getPaint());
        mTestPaint.setTextSize(size);
        // Example: max 40 px with 200 px available and text 250 px wide at 40; sizes 39, 38 and so
        // on are tried until it fits or size reaches 20.
        while (size > minSize && mTestPaint.measureText(text) > available) {
            size -= 1;
            mTestPaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // super skips the override, so mMaxTextSize keeps the size set from outside.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
