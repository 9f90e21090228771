/*
 * Lays out discount tags in rows that wrap. addTextViewDrawble rebuilds the children as orange
 * outlined text tags. onMeasure runs the wrapping to find the size it needs, and onLayout repeats
 * the same wrapping to place each child. Both passes skip GONE children and use mSpacing between
 * tags on a line and between lines. Their break tests are equal once offsets are taken from the
 * left padding, so the lines break in the same places when the laid-out width matches the measured
 * one.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.entity.RoadDataModel;

import java.util.List;

/**
 * Flow layout for the discount tags of a berth or car park: children are placed left to right and
 * wrap to a new line when the width runs out.
 */
public class BenthFlowLayout extends ViewGroup {

    /**
     * Opaque orange (ARGB), used for both the tag text and its border.
     */
    private static final int TAG_COLOR = 0xFFFF801A;

    /**
     * Set to 6dp in the constructor; it is both the horizontal and the vertical gap.
     */
    protected int mSpacing;

    public BenthFlowLayout(Context context) {
        this(context, null);
    }

    public BenthFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenthFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp2px(6);
    }

    /**
     * Replaces the tags with one per discount that has a description.
     */
    public void addTextViewDrawble(Context context, List<RoadDataModel.DataEntity.DiscountInfo> discounts) {
        // Every existing child is removed, so each call fully replaces the tags.
        removeAllViews();
        if (discounts == null) {
            return;
        }
        for (RoadDataModel.DataEntity.DiscountInfo info : discounts) {
            // Null entries and entries with an empty description give no tag.
            if (info == null || TextUtils.isEmpty(info.discountdesc)) {
                continue;
            }
            TextView tag = new TextView(context);
            tag.setText(info.discountdesc);
            tag.setTextColor(TAG_COLOR);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tag.setSingleLine(true);
            tag.setPadding(dp2px(6), dp2px(2), dp2px(6), dp2px(2));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setStroke(dp2px(1), TAG_COLOR);
            bg.setCornerRadius(dp2px(2));
            tag.setBackgroundDrawable(bg);
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so all tags go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 test puts a tag wider than the limit alone on a line, never after
            // an empty one. For example, with a limit of 300, spacing 18 and tags 120, 120 and
            // 100: 120 fits, then 120+18+120 = 258 fits, then 258+18+100 = 376 breaks. That gives
            // a used width of 258 and starts the second line at 100.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The last line is never closed inside the loop, so it is added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given width; otherwise the widest line plus padding is used, capped by
        // the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize keeps an exact height and caps an AT_MOST one.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so the right limit is its width minus the right
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // x already includes the spacing after the previous tag, so this matches onMeasure's
            // lineWidth + mSpacing + cw test. The x > left padding check lets a first tag stay
            // even when it is too wide.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    protected int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel; for example, 6dp at density 2.75 is 16.5 + 0.5 =
        // 17px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
