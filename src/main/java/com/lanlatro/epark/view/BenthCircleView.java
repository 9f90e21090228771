/*
 * Draws a ring gauge of free parking spaces with the count and the total in the middle. Colors,
 * stroke width and text sizes come from the BenthCircleView styleable in initParam. update stores
 * the numbers and sets persent, the filled fraction, either at once or through a two-second
 * animation. Each redraw paints a full ring in firstColor, then an arc of persent times 360
 * degrees in secondColor, then the text.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

/**
 * @描述 空余车位view
 */

public class BenthCircleView extends View {
    /**
     * Start of the filled arc in degrees; 0 is three o'clock and angles grow clockwise, so -80
     * lies just past twelve o'clock.
     */
    private int DEFUALT_START_ANGLE = -80;
    private int firstColor;
    private int cirleWidth;
    private int secondColor;
    private int secondTextColor;

    private int firstTextSize;
    private int secondTextSize;
    private Paint mPaint;
    /**
     * Filled fraction of the ring, currentNum/total once any animation ends; for example, 30 of
     * 100 gives 0.3 and an arc of 108 degrees.
     */
    private float persent;
    private int currentNum = 0;
    private int total = 100;
    private Paint textPaint;
    /** 圆环变化duration */
    private int circleValueDuration;

    public BenthCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenthCircleView(Context context) {
        this(context, null);
    }

    public BenthCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParam(context, attrs, defStyleAttr);
    }

    private void initParam(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenthCircleView, defStyleAttr, 0);
        firstColor = typedArray.getColor(1, Color.GRAY);
        secondColor = typedArray.getColor(3, Color.GREEN);
        secondColor = typedArray.getColor(3, Color.GREEN);
        secondTextColor = typedArray.getColor(4, Color.GREEN);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Default widths and sizes are converted from sp or dp to pixels for the current screen.
        cirleWidth = (int) typedArray.getDimension(0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, displayMetrics));
        firstTextSize = (int) typedArray.getDimension(2,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, displayMetrics));
        secondTextSize = (int) typedArray.getDimension(5,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both axes use half the width, so the view is meant to be laid out square. The radius
        // pulls the path in by half the stroke so the ring stays inside; for example, width 200
        // and stroke 10 give center 100 and radius 95.
        int center = getMeasuredWidth() / 2;
        int radius = center - cirleWidth / 2;

        mPaint = new Paint();
        drawCircle(canvas, center, radius);
        drawBenthText(canvas, center, radius);

    }

    private void drawBottom(Canvas canvas, int center, int radius) {

        String strBottom = "车位";

        Rect rectBottom = new Rect();
        textPaint.getTextBounds(strBottom, 0, strBottom.length(), rectBottom);
        canvas.drawText("车位", center - rectBottom.width() / 2, getMeasuredWidth() + rectBottom.height() - 20,
                textPaint);
    }

    private void drawBenthText(Canvas canvas, int center, int radius) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);

        String currStr = String.valueOf(currentNum);
        String totalStr = " /" + String.valueOf(total);

        Rect rectCurr = new Rect();
        Rect rectTotal = new Rect();
        // Each string is measured at the size it will be drawn with, since its bounds depend on
        // text size.
        textPaint.setTextSize(firstTextSize);
        textPaint.getTextBounds(currStr, 0, currStr.length(), rectCurr);
        textPaint.setTextSize(secondTextSize);
        textPaint.getTextBounds(totalStr, 0, totalStr.length(), rectTotal);

        int textContentWidth = rectCurr.width() + rectTotal.width();
        // The count and the total are centered as one run. The baseline sits half the count's
        // height below center, so the large digits look vertically centered.
        int stringStartX = center - textContentWidth / 2;
        int stringStartY = rectCurr.height() / 2 + center;
        int totalStartX = rectCurr.width() + stringStartX;

        textPaint.setColor(secondColor);
        textPaint.setTextSize(firstTextSize);
        canvas.drawText(currStr, stringStartX, stringStartY, textPaint);
        textPaint.setTextSize(secondTextSize);
        textPaint.setColor(secondTextColor);
        canvas.drawText(totalStr, totalStartX, stringStartY, textPaint);
    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        mPaint.setColor(firstColor);
        mPaint.setStrokeWidth(cirleWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(rectF, 0, 360, false, mPaint);

        mPaint.setColor(secondColor);
        canvas.drawArc(rectF, DEFUALT_START_ANGLE, persent * 360, false, mPaint);
    }

    public void update(int currentNum, int total, boolean isNeedAni) {
        this.currentNum = currentNum;
        this.total = total;
        if (isNeedAni) {
            circleValueDuration = 2000;
            ValueAnimator valueAnimator =
                    ValueAnimator.ofFloat(0, 2000).setDuration(circleValueDuration);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setStartDelay(50);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentTotalDuration = (float) animation.getAnimatedValue();
                    // Progress times the final fraction; for example, current 30, total 100 and
                    // value 1000 give 30*1000/100/2000 = 0.15, half of 0.3.
                    persent = (BenthCircleView.this.currentNum * 1.0f * currentTotalDuration / BenthCircleView.this.total)
                            / circleValueDuration;

                    // postInvalidate lets the redraw be requested from any thread.
                    postInvalidate();
                }
            });
            valueAnimator.start();
        } else {
            // total should be nonzero, as it is the divisor here and in the animation.
            persent = currentNum * 1.0f / total;
            postInvalidate();
        }
    }

}
