/*
 * Draws a ring with one filled dot on it, moving the dot one of sixty steps around the ring on
 * each draw so that repeated redraws make it circle. Ring width and both colours are read once
 * from styled attributes, and ring and dot share one Paint that each draw step reconfigures.
 * Attaching to a window sets a rotate animation loaded from resources, and detaching clears it.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlatro.epark.R;

/**
 * 描述：自定义一个转圈动画控件
 */


public class ClockCircleView extends View {

    private int circleWidth;
    private int circleBgColor;
    private Paint mPaint;
    private int count = 60;//点的个数
    private Animation animCircle;
    /**
     * Grows by one on every draw; only its remainder modulo count picks the dot position.
     */
    private int moveIndex = 0;// 要画的点在moveIndex位置上
    private int pointRadius;
    private int pointColor;

    public ClockCircleView(Context context) {
        this(context, null);
    }

    public ClockCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs, defStyleAttr);
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView, defStyleAttr, 0);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);

        // Attributes are read by position in the HalfCircleView styleable: index 3 is the ring
        // width (default 5 dp in pixels), and indices 1 and 7 are the ring and dot colours, both
        // defaulting to black.
        circleWidth = ta.getDimensionPixelSize(3, defaultWidth);
        circleBgColor = ta.getColor(1, Color.BLACK);
        pointColor = ta.getColor(7, Color.BLACK);
        ta.recycle();
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        // Pulling the radius in by half the stroke keeps the ring's outer edge inside the view
        // width; center is used for both axes, so the view is drawn as if square.
        int radius = center - circleWidth / 2;

        //画背景圆
        drawCirclebg(canvas, center, radius);

        //画个点
        drawOnePoint(canvas, center);

    }

    /**
     * 画个点
     *
     * @param canvas
     * @param center
     */
    private void drawOnePoint(Canvas canvas, int center) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);

        int index = moveIndex % count;

        pointRadius = center - circleWidth / 2;

        // The angle is index*6 + 180 degrees in radians, and subtracting from center flips it:
        // index 0 gives cos -1, sin 0, so x = center + r (right edge), and index 15 gives sin -1,
        // so y = center + r (bottom), which moves the dot clockwise on screen.
        float pointCy = (float) (pointRadius * Math.sin(Math.PI * 1.0f * (index * 1.0f * 360 / count + 180) / 180));
        float pointCx = (float) (pointRadius * Math.cos(Math.PI * 1.0f * (index * 1.0f * 360 / count + 180) / 180));

        // One pixel under half the ring width, so the dot stays inside the stroke.
        canvas.drawCircle(center - pointCx, center - pointCy, circleWidth / 2 - 1, mPaint);
        // Advancing here means the dot moves only when onDraw runs; nothing in this class requests
        // a redraw itself.
        moveIndex++;
    }


    /**
     * 画背景ArcBg
     *
     * @param canvas
     * @param center
     * @param radius
     */
    private void drawCirclebg(Canvas canvas, int center, int radius) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setColor(circleBgColor);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, mPaint);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        doAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animCircle != null) {
            this.clearAnimation();
        }
    }

    private void doAnimation() {
        animCircle = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_circle);
        this.setAnimation(animCircle);
    }

    private void clickEvent(){
        HalfCircleClickListener temp = clicListener;
        if(temp != null){
            temp.clickEvent();
        }
    }
    private HalfCircleClickListener clicListener;
    public void setListener(HalfCircleClickListener temp){
        clicListener = temp;
    }

    public interface HalfCircleClickListener{
        public void clickEvent();
    }
}
