/*
 * Reserves space after every item of a RecyclerView and paints a drawable in it. getItemOffsets
 * adds a bottom gap for LinearLayout.VERTICAL and a right gap for any other orientation, and
 * onDraw fills that gap for each attached child. Both take their size from getThickness, which
 * prefers an explicit setHeight value over the drawable's intrinsic size; getDivider loads the
 * drawable once.
 */
package com.lanlatro.epark.view.rv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Divider after each item of a linear list: a row divider for a vertical list
 * (LinearLayout.VERTICAL), a column divider for a horizontal one. The drawable comes from
 * handleDrawableId (the theme's list divider when that gives 0); its thickness is setHeight's, or
 * the drawable's own.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final int mOrientation;
    private Drawable mDivider;
    private boolean isDividerLoaded;
    /**
     * -1 means unset; any negative value falls back to the drawable's size, while 0 removes the
     * gap.
     */
    private int mHeight = -1;

    public DividerItemDecoration(Context context, int orientation) {
        mContext = context;
        mOrientation = orientation;
    }

    /**
     * Loaded on first use, so that a subclass's handleDrawableId is the one asked.
     */
    private Drawable getDivider() {
        if (!isDividerLoaded) {
            // Set before loading, so a null result is not retried on each call.
            isDividerLoaded = true;
            int id = handleDrawableId();
            if (id != 0) {
                mDivider = mContext.getResources().getDrawable(id);
            } else {
                TypedArray a = mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
                mDivider = a.getDrawable(0);
                a.recycle();
            }
        }
        return mDivider;
    }

    /**
     * The divider drawable; 0 takes the theme's list divider.
     */
    public int handleDrawableId() {
        return 0;
    }

    public DividerItemDecoration setHeight(int height) {
        mHeight = height;
        return this;
    }

    private int getThickness() {
        // Example: setHeight(10) gives a 10 px gap, and the drawable is stretched to 10 px
        // whatever its own size.
        if (mHeight >= 0) {
            return mHeight;
        }
        Drawable divider = getDivider();
        if (divider == null) {
            return 0;
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1 here; callers
        // clamp that to 0.
        return mOrientation == LinearLayout.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int thickness = Math.max(getThickness(), 0);
        if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable nothing is painted, but getItemOffsets still reserves the gap if
        // setHeight gave one.
        if (getDivider() == null) {
            return;
        }
        int thickness = Math.max(getThickness(), 0);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayout.VERTICAL) {
                // Starts below the child's bottom margin and follows translationY, so the divider
                // moves with items during animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + thickness);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + thickness, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
