/*
 * Draws a gauge over the upper half of a circle: a background arc with a progress arc on top, a
 * row of dots inside it, a needle from the centre, a ringed centre circle and one moving dot.
 * cirlceInvalidate sets the progress to currCount/total. The first call animates it up from 0 over
 * 900 ms, and later calls jump straight to the new value. onDraw takes the centre from the width
 * alone and uses it for both x and y, and every step shares one Paint, each setting the style it
 * needs. A touch that ends on the view is forwarded to the HalfCircleClickListener.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

/**
 * Description :半圆进度圆弧
 */

public class HalfCircleView extends View {
    /**
     * view外半圆进度圈颜色
     */
    private int firstColor=-1;
    /**
     * view进度圈颜色
     */
    private int secondColor=-1;
    /**
     * view小圆点颜色
     */
    private int pointColor=-1;
    /**
     * view一条扫描颜色
     */
    private int movePointColor=-1;
    /**
     * view外半圆进度圈宽度
     */
    private int circleWidth;
    /**
     * view小圆点宽度和运动那条小圆点宽度
     */
    private int pointWidth;
    /**
     * view 半径大小
     */
    private int rCenterInnerCircle;
    /**
     * view 小圆方形边框宽度
     */
    private int rCenterCircleInnerStrokeWidth;

    private Bitmap circleBg;
    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * Progress fraction from 0 to 1 that drives both the progress arc's sweep and the needle
     * angle; it stays 0 until cirlceInvalidate runs.
     */
    private float persent;
    /**
     * False until the first cirlceInvalidate call. After that it routes later calls to the direct
     * update and turns on the moving dot in onDraw.
     */
    private boolean isFirstInvalidate;
    /**
     * Number of steps along the half circle. drawMultiPoint sets it to 45 and drawOnePoint reads
     * it, so it is 0 until the first drawMultiPoint.
     */
    private int count;
    /**
     * Counts the draws of the moving dot; taken modulo count, it picks the dot's position.
     */
    private int moveIndex;
    private int currCount;
    private int total;

    /**
     * Radius of the dot row, recomputed in each drawMultiPoint and reused by drawOnePoint in the
     * same frame.
     */
    private int pointRadius;

    private int circleValueDuration;
    private HalfCircleClickListener clicListener;

    public HalfCircleView(Context context) {
        this(context,null);
    }


    public HalfCircleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HalfCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context,attrs,defStyleAttr);
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.HalfCircleView,defStyleAttr,0);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Attributes are read by their index in the HalfCircleView styleable, and each dp fallback
        // is converted to pixels with the current display density.
        firstColor=ta.getColor(5,Color.BLACK);
        secondColor=ta.getColor(9,Color.BLACK);
        pointColor=ta.getColor(7,Color.BLACK);
        movePointColor=ta.getColor(6,Color.BLACK);
        circleWidth=ta.getDimensionPixelSize(3,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,displayMetrics));
        circleBg=BitmapFactory.decodeResource(getResources(),ta.getResourceId(0,0));
        // pointWidth is read as a plain integer, so a value given in XML is used as pixels without
        // conversion; only the fallback is scaled by density.
        pointWidth=ta.getInteger(8,(int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,displayMetrics)));
        rCenterInnerCircle=(int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,4,displayMetrics));
        rCenterCircleInnerStrokeWidth=(int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3,displayMetrics));
        ta.recycle();
        //设置画笔的默认值
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The same value also serves as the centre's y coordinate, so the half circle sits above a
        // point centre pixels down from the top; a width of 810 gives centre 405 in a view 441 px
        // tall.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // Pulling the radius in by half the stroke keeps the arc's stroke inside the view's width.
        int radius = centre - circleWidth / 2; // 圆环的半径

        drawCircleCount(canvas, centre, radius);
        drawClockLine(canvas,centre);
        drawClockCenter(canvas,centre);
        // 动画效果的多个小圆点
        drawMultiPoint(canvas, centre, radius);
        // 动画的单个小圆点
        if (isFirstInvalidate) {
            // drawOnePoint runs after drawMultiPoint so that count is already 45; with count still
            // 0, the modulo would throw.
            drawOnePoint(canvas, centre);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        // 宽度取屏幕宽度的3/4，高度为宽度的6/11
        int maxWidth = mDisplayMetrics.widthPixels * 3 / 4;
        // The incoming measure specs are ignored. For example, a 1080 px screen gives 1080*3/4 =
        // 810 wide and 810*6/11 = 441 tall after integer division.
        int maxHeight = maxWidth * 6 / 11;

        int finalw = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        int finalh = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(finalw, finalh);
    }

    /**
     * 圆心的指针线
     * rCenterCircleInnerStrokeWidth 中心圆形边框的宽度
     * rCenterInnerCircle 中心圆形边框的半径
     */
    private void drawClockLine(Canvas canvas, int centre) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽样式
        mPaint.setStrokeWidth(rCenterInnerCircle/2);//设置绘制的中心线在radius/2
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);

        // The needle stops short of the arc stroke, the dot row and four centre radii. Its angle
        // is persent times pi, so the tip points left at 0, straight up at 0.5 and right at 1, in
        // step with the progress arc.
        int dustance=centre-circleWidth-pointWidth-rCenterInnerCircle*4;
        float cx1=(float)(dustance*Math.sin(persent*Math.PI));
        float cy1=(float)(dustance*Math.cos(persent*Math.PI));
        float cx2=(float)(rCenterInnerCircle*Math.sin(persent*Math.PI));
        float cy2=(float)(rCenterInnerCircle*Math.cos(persent*Math.PI));
        // The line runs from the rim of the centre circle out to the tip. Both ends use centre
        // minus the cosine term for x and centre minus the sine term for y, which puts them above
        // and beside the centre.
        canvas.drawLine(centre-cy2,centre-cx2,(centre-cy1),(centre-cx1),mPaint);
    }
    private void drawClockCenter(Canvas canvas, int centre) {
        //绘制中心小圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(rCenterCircleInnerStrokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);
        // The ring's radius is the inner radius plus half its stroke, so the stroke's inner edge
        // meets the white fill drawn next. Because this runs after drawClockLine, the fill covers
        // the needle's inner end.
        canvas.drawCircle(centre,centre, rCenterInnerCircle+rCenterCircleInnerStrokeWidth/2,mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(centre,centre, rCenterInnerCircle,mPaint);
    }

    private void drawOnePointPersent(Canvas canvas, int centre) {
    }

    /**
     * 绘制一个小圆点并且移动
     *
     * @param canvas
     * @param centre
     */
    private void drawOnePoint(Canvas canvas, int centre) {

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(movePointColor);
        // pointIndex cycles through 0 to 44, so each draw moves the dot 4 degrees, and after the
        // step just short of the right end it wraps back to the left end. The dot moves only when
        // the view is redrawn.
        int pointIndex= moveIndex %count;//关键的属性值
        double rotateCount = (1.0f * 180 * pointIndex / count);

        float cx = (float) (pointRadius * Math.sin(rotateCount* Math.PI / 180));
        float cy = (float) (pointRadius * Math.cos(rotateCount * Math.PI / 180));
        canvas.drawCircle(centre-cy,centre - cx, pointWidth, mPaint);
        moveIndex++;
    }

    /**
     * 绘制半圆上的小圆点
     *
     * @param canvas
     * @param centre     话布局的绘制中心点位置
     */
    private void drawMultiPoint(Canvas canvas, int centre, int radius) {
        // Sets the dot row four dot widths inside the arc's inner edge.
        pointRadius = (centre-circleWidth-pointWidth*4);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(pointColor);

        count = 45;
        // The bound is inclusive, so 46 dots are drawn at 0, 4, ..., 180 degrees, with both end
        // dots level with the centre.
        for(int i=0;i<=count;i++){
            double rotateCount = (1.0f * 180 * i / count);

            float cx = (float) (pointRadius * Math.sin(rotateCount* Math.PI / 180));
            float cy = (float) (pointRadius * Math.cos(rotateCount * Math.PI / 180));
            canvas.drawCircle(centre-cy,centre - cx, pointWidth, mPaint);
        }
    }

    private void drawMultiPoint2(Canvas canvas, int centre, int radius) {
        int pointRadius = (centre-circleWidth-pointWidth*4);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(false);
        mPaint.setColor(firstColor);
        int count = 60;
        float pointx = 0, pointy = pointRadius;
        canvas.translate( canvas.getWidth() / 2, centre);
        for (int i = 0; i < count; i++) {
            //绘制旋转的60个点中的15-45点的显示状态
            if (i >= count / 4 + 1 && i <= count * 3 / 4 - 1) {
                canvas.drawCircle(pointx, pointy, pointWidth, mPaint);
            }
            canvas.rotate(360 / count, 0f, 0f);
        }
    }

    /**
     * 绘制外切运动中的半圆圆环
     *
     * @param canvas
     * @param centre
     * @param radius
     */
    private void drawCircleCount(Canvas canvas, int centre, int radius) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(circleWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽样式
        mPaint.setAntiAlias(true); // 消除锯齿
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        mPaint.setColor(firstColor);
        // Android measures arc angles clockwise from the positive x axis, so a start of 180 with a
        // sweep of 180 covers the top half from left to right. The full background goes down first
        // and the progress arc is drawn over it; persent 0.75 sweeps 135 degrees.
        canvas.drawArc(oval, 180, 180, false, mPaint); // 根据进度画圆弧
        mPaint.setColor(secondColor);
        canvas.drawArc(oval, 180, 180*persent, false, mPaint); // 根据进度画圆弧
    }

    /**
     * 根据进度刷新
     */
    public void cirlceInvalidate(int currCount,int total) {
        this.currCount=currCount;
        this.total=total;
        if (isFirstInvalidate) {
            // total must be non-zero. The float division gives persent directly, so 3 of 4 gives
            // 0.75.
            persent = (1.0f*currCount) /total;
            invalidate();
        } else {
            isFirstInvalidate = !isFirstInvalidate;
            circleValueDuration=900;
            // The animated value runs from 0 to 900 over the 900 ms duration and starts after a 90
            // ms delay.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,900).setDuration(circleValueDuration);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setStartDelay(90);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();
                    // Dividing by the 900 ms duration turns the animated 0 to 900 into a 0 to 1
                    // factor, so persent grows from 0 up to currCount/total; at a value of 450
                    // with 3 of 4, it is 3*450/4/900 = 0.375. The fields are read on each update,
                    // so a call that arrives mid-animation also moves where the animation ends.
                    persent = 1.0f*HalfCircleView.this.currCount*percent/HalfCircleView.this.total/circleValueDuration;
                    // Each queued redraw also moves the single moving dot one step.
                    HalfCircleView.this.postInvalidate();
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                clickEvent();
                break;
        }
        // Claiming ACTION_DOWN when a listener is set keeps the rest of the gesture coming to this
        // view, so the ACTION_UP that fires clickEvent arrives. Any ACTION_UP that reaches the
        // view fires it, wherever the finger is lifted.
        return super.onTouchEvent(event)
                || (clicListener != null && event.getAction() == MotionEvent.ACTION_DOWN);
    }

    /**
     * 监听页面跳转
     * @param listener
     */
    public void setListener(HalfCircleClickListener listener) {
        // Passing null stops the callbacks, because clickEvent checks for it.
        this.clicListener = listener;
    }

    private void clickEvent() {
        if (clicListener != null) {
            clicListener.clickEvent();
        }
    }

    private void drawClockSquare(Canvas canvas, int centre) {
        int innerRadius=centre-circleWidth;
        //绘制背景图片
        Rect rect=new Rect();
        double squareVal=Math.sqrt(2)/2;
        int halfInnerWidth=(int)(squareVal*innerRadius);
        rect.left=centre-halfInnerWidth;
        rect.top=centre-halfInnerWidth;
        rect.right=centre+halfInnerWidth;
        rect.bottom=centre+halfInnerWidth;
        if(circleBg.getWidth()<halfInnerWidth*2){
            rect.left=centre-circleBg.getWidth()/2;
            rect.top=centre-circleBg.getHeight()/2;
            rect.right=centre+circleBg.getWidth()/2;
            rect.bottom=centre+circleBg.getHeight()/2;
        }
        canvas.drawBitmap(circleBg,null,rect,mPaint);
    }

    public interface HalfCircleClickListener{
        void clickEvent();
    }

}
