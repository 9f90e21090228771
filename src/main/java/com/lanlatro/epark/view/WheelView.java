/*
 * Draws up to five adapter items centred on currentItem and turns vertical drags into whole-item
 * steps. A drag begins with the scroll listeners' onScrollingStarted. Each move past one item
 * height calls setCurrentItem, which clamps the index and tells the change listeners only when the
 * index differs. Lifting or cancelling the touch ends with onScrollingFinished. Nothing is drawn
 * or handled until setAdapter gives the wheel items; setAdapter also returns to the first item
 * without telling the change listeners.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items from a WheelAdapter: the current item sits in the middle with its
 * neighbours above and below; dragging moves item by item. Changes of the current item reach the
 * OnWheelChangedListeners, drags the OnWheelScrollListeners.
 */
public class WheelView extends View {

    /**
     * An odd count puts two items above and two below the middle one; the count also sets the
     * measured height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private int currentItem;
    /**
     * One item's slot in pixels, 36 dp; both the drawing and the drag steps use it.
     */
    private int itemHeight;
    /**
     * The Y at which the last whole step was counted; the unused part of a drag carries over to
     * the next move.
     */
    private float lastY;
    private boolean isScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With an empty or missing adapter the index stays as it is.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the item range, so 7 on a five-item wheel becomes 4 and −2 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter != null ? adapter.getMaximumLength() : -1;
        // Wide enough for the longest item measured in zeros, and at least four; with no adapter
        // maxLength is −1, so four is used.
        int width = (int) (mPaint.measureText("0") * Math.max(maxLength, 4)) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half of ascent plus descent is the offset from the text's centre to its baseline;
        // subtracting it centres each line on the middle of its slot.
        float baseline = (mPaint.descent() + mPaint.ascent()) / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Slots past either end of the list stay empty.
            String text = index >= 0 && index < adapter.getItemsCount() ? adapter.getItem(index) : null;
            if (text == null) {
                continue;
            }
            // Items fade with their distance from the middle.
            mPaint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            // Alpha is 255 for the middle item, 195 one step away and 135 two steps away.
            mPaint.setAlpha(255 - Math.abs(i) * 60);
            canvas.drawText(text, cx, centerY + i * itemHeight - baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                isScrolling = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                // Taking the down event keeps the later move events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive steps and moves to later items. The cast drops
                // partial items, so with 36 px items a 90 px drag up makes 2 steps and leaves 18
                // px, counted from the new lastY.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
