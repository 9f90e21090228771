// Stand-in for the PageIndicatorView library's view, written for this project: a row of count dots,
// the selected one in the theme's accent colour. It follows the nearest ViewPager around it, as the
// pager indicator of that pager.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Draws fixed 3dp dots with 8dp gaps and a grey unselected colour, reads none of its layout
 * attributes, and jumps between dots without animation. The library's view instead reads piv_
 * attributes for count, colours, radius and padding, and animates the change of selection.
 */
public class PageIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private final int mSelectedColor;
    private final int mUnselectedColor = 0xFFCCCCCC;
    private int mCount;
    private int mSelection;
    private ViewPager mViewPager;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedColor = a.getColor(0, 0xFF3F51B5);
        a.recycle();
    }

    public void setCount(int count) {
        mCount = count;
        if (mSelection >= count) mSelection = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    /**
     * This is private here, while the library's setSelection is public.
     */
    private void setSelection(int selection) {
        mSelection = selection;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mViewPager = findNearestViewPager();
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(mPageListener);
            mSelection = mViewPager.getCurrentItem();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = null;
        super.onDetachedFromWindow();
    }

    /** The first ViewPager found under the closest ancestor that holds one. */
    private ViewPager findNearestViewPager() {
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewPager pager = findViewPager((ViewGroup) parent);
            if (pager != null) return pager;
        }
        return null;
    }

    private static ViewPager findViewPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup) {
                ViewPager pager = findViewPager((ViewGroup) child);
                if (pager != null) return pager;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing;
        float x = (getWidth() - contentWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
