package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.lanlatro.epark.view.BenthFlowLayout;

import java.util.List;

/**
 * Bubbles of short texts (a charging station's notes) laid out left to right, wrapping to a new
 * line when the width runs out (the flow of BenthFlowLayout).
 */
public class FlowBubbleView extends BenthFlowLayout {

    private static final int BUBBLE_COLOR = 0xFFEAF2FE;
    private static final int TEXT_COLOR = 0xFF2E7CF6;

    public FlowBubbleView(Context context) {
        this(context, null);
    }

    public FlowBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super(...) has run, so this value replaces any that the parent's constructor
        // gave mSpacing.
        mSpacing = dp2px(8);
    }

    /**
     * One bubble per text, in place of the ones shown before.
     */
    public void setText(List<String> texts) {
        // Old bubbles are removed first, so null or an empty list leaves the view empty.
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (String text : texts) {
            TextView bubble = new TextView(getContext());
            bubble.setText(text);
            bubble.setTextColor(TEXT_COLOR);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble.setPadding(dp2px(10), dp2px(4), dp2px(10), dp2px(4));
            // Each bubble gets its own drawable, so changing one bubble's background does not
            // change the others.
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(BUBBLE_COLOR);
            bg.setCornerRadius(dp2px(12));
            bubble.setBackgroundDrawable(bg);
            addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
