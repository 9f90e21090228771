/*
 * Draws the dots itself in onDraw from count, position, sizes and colours; each setter only stores
 * its value and redraws. The view does not size itself to the dots, so its layout must give it
 * room for the whole row.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots: count dots in a centred row, the one at the position drawn in the selected colour
 * and size. Sizes are in dp: setSize the plain dot's diameter, setSizeSelectResources the
 * selected dot's width and height (integer resources).
 */
public class ViewIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCount;
    private int mPosition;
    private float mSize;
    /**
     * -1 means unset; onDraw then uses the plain dot size for the selected dot.
     */
    private float mSelectWidth = -1;
    private float mSelectHeight = -1;
    private int mColorNormal = 0xFFD0D4DB;
    private int mColorSelect = 0xFF2E7CF6;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Plain dots are 6 dp across until setSize changes it.
        mSize = dp2px(6);
    }

    public void setCount(int count) {
        mCount = count;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Selects the dot at position.
     */
    public void to(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public int getPosition() {
        return mPosition;
    }

    public void notifyDataSetChanged() {
        // Only redraws; count and position are read again in onDraw.
        invalidate();
    }

    /**
     * The plain dot's diameter, in dp.
     */
    public void setSize(int sizeDp) {
        mSize = dp2px(sizeDp);
        invalidate();
    }

    /**
     * The selected dot's width and height, each an integer resource in dp.
     */
    public void setSizeSelectResources(int widthRes, int heightRes) {
        mSelectWidth = dp2px(getResources().getInteger(widthRes));
        mSelectHeight = dp2px(getResources().getInteger(heightRes));
        invalidate();
    }

    public void setDrawableColorResources(int normalRes, int selectRes) {
        setDrawableColor(getResources().getColor(normalRes), getResources().getColor(selectRes));
    }

    public void setDrawableColor(int normalColor, int selectColor) {
        mColorNormal = normalColor;
        mColorSelect = selectColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count <= 0) {
            return;
        }
        int position = getPosition();
        float selectWidth = mSelectWidth > 0 ? mSelectWidth : mSize;
        float selectHeight = mSelectHeight > 0 ? mSelectHeight : mSize;
        float gap = mSize;
        // A position outside 0 to count-1 selects no dot: all are drawn plain and the row width
        // counts only plain dots.
        boolean hasSelect = position >= 0 && position < count;
        // Row width is the plain dots, the selected one and a gap of one dot size between
        // neighbours. Example at density 2 with count 3, size 6 dp (12 px) and a selected width of
        // 20 dp (40 px): 2*12 + 40 + 2*12 = 88 px, so the row starts at (width - 88) / 2.
        float total = (count - (hasSelect ? 1 : 0)) * mSize + (hasSelect ? selectWidth : 0) + (count - 1) * gap;
        float x = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == position;
            float w = selected ? selectWidth : mSize;
            float h = selected ? selectHeight : mSize;
            mRect.set(x, cy - h / 2f, x + w, cy + h / 2f);
            mPaint.setColor(selected ? mColorSelect : mColorNormal);
            // A corner radius of half the shorter side makes plain dots circles and a wider
            // selected dot a pill.
            float r = Math.min(w, h) / 2f;
            canvas.drawRoundRect(mRect, r, r, mPaint);
            x += w + gap;
        }
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
