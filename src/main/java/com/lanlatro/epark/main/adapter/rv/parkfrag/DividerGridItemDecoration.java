package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines for a GridLayoutManager list: a divider under every cell and one to the right of
 * every cell that is not the last of its row. Items that take the whole row get only the line
 * under them.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * The theme's list divider.
     */
    public DividerGridItemDecoration(Context context) {
        // If the theme defines no listDivider, mDivider is null, offsets are zero and nothing is
        // drawn.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Layouts that are not grids count as one column, so no right-hand dividers are reserved.
        return 1;
    }

    /** Whether the cell ends its row: it reaches the last span or takes the whole row. */
    private boolean isRowEnd(RecyclerView parent, View child) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            // Outside a grid every item ends its row.
            return true;
        }
        // Assumes children are laid out by GridLayoutManager, which the check above ensures.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) child.getLayoutParams();
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        // With 3 spans: index 1 size 1 gives 2 < 3, not the end. Index 2 size 1 gives 3, the end.
        // A full-row item, index 0 size 3, also ends its row.
        return lp.getSpanIndex() + lp.getSpanSize() >= spanCount;
    }

    private int width() {
        // Drawables without an intrinsic size report -1, for example ColorDrawable. That is
        // clamped to 0, giving no gap and a zero-thick line.
        return mDivider != null ? Math.max(mDivider.getIntrinsicWidth(), 0) : 0;
    }

    private int height() {
        return mDivider != null ? Math.max(mDivider.getIntrinsicHeight(), 0) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap reserved here must match what onDraw paints. Every cell gets the bottom gap;
        // only cells that do not end their row get the right gap.
        int right = getSpanCount(parent) > 1 && !isRowEnd(parent, view) ? width() : 0;
        outRect.set(0, 0, right, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same test as getItemOffsets, so the line falls in the reserved gap.
            boolean drawRight = getSpanCount(parent) > 1 && !isRowEnd(parent, child);
            // Line under the cell, running under its right divider too.
            int left = child.getLeft() - params.leftMargin;
            // Runs on under the right-hand line so the corner where they meet is filled.
            int right = child.getRight() + params.rightMargin + (drawRight ? width() : 0);
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + height());
            mDivider.draw(c);
            if (drawRight) {
                // Starts after the right margin, inside the gap reserved by getItemOffsets.
                int x = child.getRight() + params.rightMargin;
                mDivider.setBounds(x, child.getTop() - params.topMargin, x + width(), child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }
}
