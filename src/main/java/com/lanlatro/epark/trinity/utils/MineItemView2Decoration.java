/*
 * Decorates a grid RecyclerView with rounded, single-colour backgrounds and the spacing around
 * them; other layout managers get the default offsets and no drawing. getItemOffsets gives
 * partial-span rows wider side insets and adds extra top space where a full-span row meets a
 * partial-span row, carrying that decision between calls in hasSpace. onDraw then paints one
 * rounded rectangle per visible child except position 0. Each rectangle is padded by
 * mDrawableSpace and widened so items sharing a row read as one block reaching the right edge. All
 * sizes are dp values converted with the display density.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MineItemView2Decoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mGridSpace;
    private int mDrawableSpace;
    private Drawable mDrawable;
    /**
     * Carries the "row type changed" decision from the first item of a row to the rest of that
     * row, so it only holds while offsets are requested in position order.
     */
    private boolean hasSpace;

    /**
     * Sets 16dp outer spacing, 24dp extra side inset for partial-span items, 14dp padding between
     * an item and its background, and an 8dp radius on all four corners. The colour resource must
     * exist.
     */
    public MineItemView2Decoration(Context context, @ColorRes int colorId) {
        mSpace = dp2px(context, 16);
        mGridSpace = dp2px(context, 24);
        mDrawableSpace = dp2px(context, 14);
        int radius = dp2px(context, 8);
        float[] outerRadius = {radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(context.getResources().getColor(colorId));
        mDrawable = shapeDrawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The first item is skipped and gets no background.
                View childView = parent.getChildAt(i);
                if (parent.getChildLayoutPosition(childView) == 0) continue;
                RecyclerView.LayoutParams childLp = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int left = childView.getLeft() - childLp.leftMargin;
                int right = childView.getRight() + childLp.rightMargin;
                int top = childView.getTop() - childLp.topMargin - mDrawableSpace;
                int bottom = childView.getBottom() + childLp.bottomMargin + mDrawableSpace;
                final int position = parent.getChildLayoutPosition(childView);
                int itemCount = parent.getAdapter().getItemCount();
                int spanCount = gridLayoutManager.getSpanCount();
                int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
                int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
                // The first cell of a partial-span row extends left by mGridSpace, into the wider
                // inset that getItemOffsets gave it.
                if (spanIndex == 0 && spanSize < spanCount) {
                    left = left - mGridSpace;
                }
                // If the next item is in the same row, the background reaches 2 × mDrawableSpace
                // past this item so it joins the neighbour's background. The last cell of a
                // partial-span row, or the last item overall, instead stretches to the parent's
                // right edge minus padding and mSpace.
                if (position + 1 < itemCount) {
                    int spanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
                    int nextSpanGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position + 1, spanCount);
                    if (spanGroupIndex == nextSpanGroupIndex) {
                        right = right + mDrawableSpace * 2;
                    } else if (spanSize < spanCount) {
                        right = parent.getRight() - parent.getPaddingRight() - mSpace;
                    }
                } else {
                    if (spanSize < spanCount) {
                        right = parent.getRight() - parent.getPaddingRight() - mSpace;
                    }
                }
                mDrawable.setBounds(left, top, right, bottom);
                mDrawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int itemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildLayoutPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int groupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            int space = mSpace;
            if (spanSize < spanCount) {
                int gridSpace = space + mGridSpace;
                // Uses integer arithmetic. For example, with spanCount 2 and density 1, gridSpace
                // = 16 + 24 = 40. spanIndex 0 gets left 40 and right (1×40/2×2) − 40 = 0;
                // spanIndex 1 gets left 40 − 40 = 0 and right (2×40/2×2) − 40 = 40. The outer
                // edges get 40 and the middle gap gets none.
                outRect.left = gridSpace - spanIndex * gridSpace / spanCount * 2;
                outRect.right = (spanIndex + spanSize) * gridSpace / spanCount * 2 - gridSpace;
            } else {
                // For a full-span item, spanIndex is 0 and spanSize equals spanCount, so this
                // gives left = right = space.
                outRect.left = space - spanIndex * space / spanCount;
                outRect.right = (spanIndex + spanSize) * space / spanCount;
            }
            if (groupIndex == 0) {//第一行
                hasSpace = false;
                outRect.top = space;
            } else {
                int upGroupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position - 1, spanCount);
                // hasSpace is true only when the row switches between full-span and partial-span
                // items. The extra top is mDrawableSpace after the first row and 2 ×
                // mDrawableSpace otherwise, leaving room for the padding of both backgrounds; in
                // all other cases no top is set.
                if (groupIndex != upGroupIndex) {
                    int upSpanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position - 1);
                    hasSpace = spanSize == spanCount && upSpanSize < spanCount || upSpanSize == spanCount && spanSize < spanCount;
                    if (hasSpace) {
                        if (upGroupIndex == 0) {//上一行为第一行
                            outRect.top = space + mDrawableSpace;
                        } else {
                            outRect.top = space + mDrawableSpace * 2;
                        }
                    }
                } else {
                    if (hasSpace) {
                        outRect.top = space + mDrawableSpace;
                    }
                }
            }
            // The last item gets bottom room for the background padding, and hasSpace is reset for
            // the next pass.
            if (position == itemCount - 1) {
                outRect.bottom = space + mDrawableSpace;
                hasSpace = false;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel; for example, 14dp at density 2.75 gives 38.5 + 0.5, which
        // becomes 39.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

}
