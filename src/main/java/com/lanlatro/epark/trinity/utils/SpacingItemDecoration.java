/*
 * Adds uniform spacing around RecyclerView items for grid and linear layouts and uses the default
 * offsets for anything else. The spacing is converted on each call according to type: kept as
 * given, divided by the display density, or multiplied by it. Grid layouts split the spacing
 * between neighbouring columns so outer edges and inner gaps come out equal, and they ignore the
 * edge flags. Linear layouts apply the four flags but give the leading edge only to the first
 * item, so gaps are not doubled.
 */
package com.lanlatro.epark.trinity.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 不转换
     */
    private static final int TYPE_NONE = 0;
    /**
     * px转换为dp
     */
    public static final int TYPE_PX_TO_DP = 1;
    /**
     * dp转换为px
     */
    public static final int TYPE_DP_TO_PX = 2;

    /**
     * Interpreted according to type; with TYPE_NONE it is used unchanged as the pixel offset.
     */
    private int spacing;
    private int type;
    private boolean left;
    private boolean top;
    private boolean right;
    private boolean bottom;

    public SpacingItemDecoration(int spacing) {
        this(spacing, TYPE_NONE);
    }

    public SpacingItemDecoration(int spacing, int type) {
        this(spacing, type, true, true);
    }

    /**
     * @param spacing   对应type的间隔参数
     * @param leftRight 是否需要处理左右边界
     * @param topBottom 是否需要处理上下边界
     */
    public SpacingItemDecoration(int spacing, int type, boolean leftRight, boolean topBottom) {
        // This two-flag form applies leftRight to both side edges and topBottom to both vertical
        // edges.
        this(spacing, type, leftRight, topBottom, leftRight, topBottom);
    }

    /**
     * @param spacing 对应type的间隔参数
     * @param left    是否需要处理左边界
     * @param top     是否需要处理上边界
     * @param right   是否需要处理右边界
     * @param bottom  是否需要处理下边界
     */
    public SpacingItemDecoration(int spacing, int type, boolean left, boolean top, boolean right, boolean bottom) {
        this.spacing = spacing;
        this.type = type;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Checked before LinearLayoutManager because GridLayoutManager extends it; with the order
        // reversed, grids would take the linear path.
        if (layoutManager instanceof GridLayoutManager) {
            int space = getSpacing(parent.getContext());
            final int position = parent.getChildLayoutPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            int groupIndex = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            // For example, with spanCount 3 and space 12, the columns get left/right of 12/4, 8/8
            // and 4/12. Each inner gap is 4 + 8 = 12 and both outer edges are 12.
            outRect.left = space - spanIndex * space / spanCount;
            outRect.right = (spanIndex + spanSize) * space / spanCount;
            // Only the first row gets a top, while every item gets a bottom, so the row gaps and
            // the final bottom edge all equal space.
            if (groupIndex == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int space = getSpacing(parent.getContext());
            final int position = parent.getChildLayoutPosition(view);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int orientation = linearLayoutManager.getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // In a vertical list only the first item gets a top, so the space between items
                // comes from bottom alone.
                if (position == 0) {
                    outRect.set(left ? space : 0, top ? space : 0, right ? space : 0, bottom ? space : 0);
                } else {
                    outRect.set(left ? space : 0, 0, right ? space : 0, bottom ? space : 0);
                }
            } else {
                if (position == 0) {
                    outRect.set(left ? space : 0, top ? space : 0, right ? space : 0, bottom ? space : 0);
                } else {
                    // In a horizontal list, items after the first drop the left, so the space
                    // between items comes from right alone.
                    outRect.set(0, top ? space : 0, right ? space : 0, bottom ? space : 0);
                }
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * 根据类型进行间隔参数转换
     */
    private int getSpacing(Context context) {
        if (TYPE_PX_TO_DP == type) {
            return px2dp(context, spacing);
        } else if (TYPE_DP_TO_PX == type) {
            return dp2px(context, spacing);
        }
        return spacing;
    }

    /**
     * For example, 30px at density 2 gives 15 + 0.5, which truncates to 15.
     */
    private int px2dp(Context context, int pxValues) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValues / scale + 0.5f);
    }

    private int dp2px(Context context, int dpValues) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValues * scale + 0.5f);
    }

}
