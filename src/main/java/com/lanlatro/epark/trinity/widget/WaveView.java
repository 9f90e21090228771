/*
 * Fills the area below a moving wave line. Unless shown in the layout editor, the constructor
 * starts a ValueAnimator that swings mAmplitude between two values and back without end. Each
 * animator frame also shifts mTranslationOffset, wraps it to one wave period and invalidates the
 * view. onDraw rebuilds two periods of quadratic curves from the baseline, amplitude and offset
 * and fills them down to the bottom edge. Detaching cancels the animator, and reattaching restarts
 * it if it was active.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lanlatro.epark.R;

/**
 * 自定义水波纹波浪
 * 可控制波浪高度、速度、颜色、波浪起始高度(0~1)
 */
public class WaveView extends View {
    /**
     * 无插补器
     */
    public static final int INTERPOLATOR_NONE = 0;
    /**
     * 加速插补
     */
    public static final int INTERPOLATOR_ACCELERATE = 1;
    /**
     * 减速插补
     */
    public static final int INTERPOLATOR_DECELERATE = 2;
    /**
     * 加速插补（幅度较大）
     */
    public static final int INTERPOLATOR_ACCELERATE_2 = 3;
    /**
     * 减速插补｛幅度较大）
     */
    public static final int INTERPOLATOR_DECELERATE_2 = 4;
    /**
     * 加减速插补
     */
    public static final int INTERPOLATOR_ACCELERATE_DECELERATE = 5;

    /**
     * Both are reused on every frame; onDraw resets the path and sets the paint options each time.
     */
    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    private int mColor;

    //动画
    private ValueAnimator mValueAnimator;
    //振幅比例,以自身高度为基准
    private float mAmplitude;
    //同步偏移量
    private int mTranslationOffset;
    //是否反向
    private boolean mReverse;
    //波浪底线比例, 0~1,以自身高度为基准
    private float mBaseLineRatio;
    //x轴偏移速率,以自身宽度为基准
    private float mTranslationRate;
    //插补器
    private Interpolator mInterpolator;
    //脱离窗口时是否停止了动画
    private boolean mStoppedOnDetach;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // mAmplitude starts at the from value, so frames drawn before the first animator update
        // already use it.
        this.mColor = ta.getColor(5, -1);
        this.mReverse = ta.getBoolean(7, false);
        this.mBaseLineRatio = ta.getFloat(3, 0.5F);
        this.mTranslationRate = ta.getFloat(4, 0.2F);
        float fromAmplitude = ta.getFloat(1, 0);
        float toAmplitude = ta.getFloat(2, 0);
        int duration = ta.getInt(0, 1000);
        this.mAmplitude = fromAmplitude;
        int mInterpolator = ta.getInt(6, INTERPOLATOR_NONE);
        // The layout editor gets a still wave at fromAmplitude instead of a running animator.
        if (!isInEditMode()) {
            start(duration, fromAmplitude, toAmplitude, mTranslationRate, mInterpolator);
        }
        ta.recycle();
    }

    public void setColor(int color) {
        // The new color shows at the next draw, which is the next frame while the animator runs.
        this.mColor = color;
    }

    public void setColorResources(int colorRes) {
        this.mColor = getResources().getColor(colorRes);
    }

    public int getColor() {
        return this.mColor;
    }

    public float getBaseLineRatio() {
        return this.mBaseLineRatio;
    }

    private float getMaxAmplitude() {
        // Yields twice the smaller of the baseline ratio and its complement. A quadratic curve
        // peaks halfway to its control point, so with mAmplitude ≤ 1 the wave reaches at most the
        // nearer edge. Ratio 0.3 at height 200: 0.7 > 0.5, so 0.3 is used, giving 0.6 and a 120 px
        // control offset, and the curve spans 140 ± 60.
        float maxAmplitude = getBaseLineRatio();
        maxAmplitude = 1.0F - maxAmplitude;
        if (maxAmplitude > 0.5F)
            maxAmplitude = getBaseLineRatio();
        maxAmplitude *= 2.0F;
        return maxAmplitude;
    }

    private int getAmplitudeHeight() {
        // Pixel distance of each control point from the baseline. Height 200, mAmplitude 0.5 and a
        // maximum of 1.0 give 100 px, and the drawn crest is half of that.
        return (int) (getHeight() * this.mAmplitude * getMaxAmplitude());
    }

    private int getTranslationSize() {
        // One wave period is four thirds of the width with integer division, so width 300 gives
        // 400.
        return getWidth() + getWidth() / 3;
    }

    private int getTranslationOffset() {
        return this.mTranslationOffset;
    }

    private float getTranslationRate() {
        // Fraction of a period moved per frame. The default 0.2 becomes 0.004, which is 1.6 px at
        // a 400 px period; the int cast in the update listener truncates that to 1 px.
        return this.mTranslationRate / 50.0F;
    }

    private int getBaseLine() {
        // Pixel y of the rest line, from the top. Ratio 0.3 at height 200 gives 140, so a larger
        // ratio raises the fill.
        return (int) (getHeight() * (1.0F - getBaseLineRatio()));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = getTranslationSize();
        // A reversed wave starts half a period ahead, which swaps crest and trough. The shift is
        // added again on every size change.
        if (this.mReverse)
            this.mTranslationOffset += size / 2;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.mPaint.setAntiAlias(true);//抗锯齿
        this.mPaint.setDither(true);//抗抖动
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setColor(getColor());

        int baseLine = getBaseLine();
        int translationSize = getTranslationSize();
        int translationOffset = getTranslationOffset();
        int amplitudeHeight = getAmplitudeHeight();

        this.mPath.reset();
        // startX is at most 0 and the last curve ends at translationSize + offset, which is wider
        // than the view, so with the offset in [0, translationSize) the fill spans the full width.
        int startX = -translationSize + translationOffset;
        this.mPath.moveTo(startX, baseLine);

        // Each pass draws one period: a curve bending below the baseline over the first half and
        // above it over the second, with both halves ending on the baseline.
        for (int i = 0; i < 2; i++) {
            int control1 = -(3 * translationSize / 4) + i * translationSize + translationOffset;
            int control2 = baseLine + amplitudeHeight;
            int point4x = -(translationSize / 2) + i * translationSize + translationOffset;
            int point4y = baseLine;
            this.mPath.quadTo(control1, control2, point4x, point4y);

            int control3 = -(translationSize / 4) + i * translationSize + translationOffset;
            int control4 = baseLine - amplitudeHeight;
            int point6x = i * translationSize + translationOffset;
            int point6y = baseLine;
            this.mPath.quadTo(control3, control4, point6x, point6y);
        }

        int endX = translationSize + translationOffset;
        int endY = getHeight();
        // Goes down to the bottom edge and back to startX, so the closed path covers everything
        // beneath the wave.
        this.mPath.lineTo(endX, endY);
        this.mPath.lineTo(startX, endY);
        this.mPath.close();
        canvas.drawPath(this.mPath, this.mPaint);
    }

    public void start(long duration, float fromAmplitude, float toAmplitude, float translationRate) {
        start(duration, fromAmplitude, toAmplitude, translationRate, (Interpolator) null);
    }

    public void start(long duration, float fromAmplitude, float toAmplitude, float translationRate, int interpolatorType) {
        // Any other type, including INTERPOLATOR_NONE, stores null, which ValueAnimator treats as
        // linear.
        switch (interpolatorType) {
            case INTERPOLATOR_ACCELERATE:
                mInterpolator = new AccelerateInterpolator();
                break;
            case INTERPOLATOR_DECELERATE:
                mInterpolator = new DecelerateInterpolator();
                break;
            case INTERPOLATOR_ACCELERATE_2:
                mInterpolator = new AccelerateInterpolator(2.0F);
                break;
            case INTERPOLATOR_DECELERATE_2:
                mInterpolator = new DecelerateInterpolator(2.0F);
                break;
            case INTERPOLATOR_ACCELERATE_DECELERATE:
                mInterpolator = new AccelerateDecelerateInterpolator();
                break;
            default:
                mInterpolator = null;
                break;
        }
        start(duration, fromAmplitude, toAmplitude, translationRate, mInterpolator);
    }

    public void start(long duration, final float fromAmplitude, final float toAmplitude, float translationRate, Interpolator interpolator) {
        // A falling range is rejected and leaves any running animation unchanged.
        if (fromAmplitude > toAmplitude) {
            return;
        }
        this.mTranslationRate = translationRate;
        this.mInterpolator = interpolator;
        // The animator and its listener are built once and reused, so later calls only change the
        // values, duration and interpolator and restart it. REVERSE with INFINITE repeats swings
        // the amplitude from → to → from.
        if (this.mValueAnimator == null) {
            this.mValueAnimator = new ValueAnimator();
            this.mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            this.mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);

            this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    Context context = WaveView.this.getContext();
                    // Stops once the hosting Activity is finishing, so no frames are drawn for a
                    // closing screen.
                    if (context == null || ((context instanceof Activity) && ((Activity) context).isFinishing())) {
                        WaveView.this.cancel();
                        return;
                    }
                    float f = WaveView.this.getTranslationRate() * WaveView.this.getTranslationSize();
                    WaveView.this.mTranslationOffset = ((int) (WaveView.this.mTranslationOffset + f));
                    // Keeps the offset within one period, so its growth stays bounded.
                    if (WaveView.this.mTranslationOffset != 0)
                        WaveView.this.mTranslationOffset %= WaveView.this.getTranslationSize();
                    WaveView.this.mAmplitude = ((Float) animation.getAnimatedValue()).floatValue();
                    WaveView.this.invalidate();
                }
            });
        }
        this.mValueAnimator.setInterpolator(this.mInterpolator);
        this.mValueAnimator.setFloatValues(new float[]{fromAmplitude, toAmplitude});
        this.mValueAnimator.setDuration(duration);
        this.mValueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts with the values of the last start() call, from the beginning of the amplitude
        // range.
        if (this.mStoppedOnDetach && this.mValueAnimator != null) {
            this.mStoppedOnDetach = false;
            this.mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether the animator was active before cancel() stops it, so onAttachedToWindow
        // knows whether to restart it.
        this.mStoppedOnDetach = (this.mValueAnimator != null)
                && (this.mValueAnimator.isStarted() || this.mValueAnimator.isRunning());
        cancel();
        super.onDetachedFromWindow();
    }

    public void cancel() {
        // Only an active animator is cancelled, so calling this on an idle view does nothing.
        if ((this.mValueAnimator != null) && (
                (this.mValueAnimator.isStarted()) || (this.mValueAnimator.isRunning())))
            this.mValueAnimator.cancel();
    }
}
