/*
 * Animates a short colored stroke that runs endlessly around a stadium-shaped closed track: two
 * horizontal lines joined by half-ellipse arcs, inset from the view's edges. On the first onDraw,
 * the measured size fixes the track geometry and builds the Path and PathMeasure. That same first
 * draw starts a linear, infinitely repeating animator over the track length. Each animator tick
 * samples six positions a fixed spacing apart along the track, writes them into movePoints and
 * posts an invalidate. onDraw then joins those positions with quadratic curves using linePaint;
 * the track itself only guides the stroke. Detaching from the window cancels the animator.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.lanlatro.epark.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class DynamicBasselView extends View {
    private final String TAG = "DynamicBasselView";

    private Paint mPaint;

    private int PATH_WIDTH = 2;
    /**
     * Starts as 4, read as dp. initColorWidth replaces it with a pixel size, which serves as the
     * moving stroke's width and as the inset of the track from the view's edges.
     */
    private int PATH_lINE_WIDTH = 4;

    private Path mPath;

    private Path linePath;
    private Paint linePaint;

    private PathMeasure mPathMeasure;

    private ValueAnimator oneVaAin;

    /**
     * Makes initParams build geometry and start the animator only once, on the first draw, when
     * the measured size is known; it is never set back to true.
     */
    private boolean isFirst = true;

    private class BasselPoint {
        public float x;
        public float y;

        public BasselPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 两点之间的距离
     */
    private int SPACE_LINE_POINT = 5;

    /**
     * Number of sampled positions; drawsPath reads all six entries of movePoints.
     */
    private final int SIZE_LINE_POINTS = 6;

    private BasselPoint lastPathPoint;

    /**
     * basselPoints holds the three line endpoints, and basselArcPoints holds the corners of the
     * two arc bounding rectangles; both are filled once by initParams.
     */
    private List<BasselPoint> basselPoints = new ArrayList<>();
    private List<BasselPoint> basselArcPoints = new ArrayList<>();

    /**
     * Mutable points rewritten in place on every animator tick by getMovePoints and read by
     * drawsPath.
     */
    private List<BasselPoint> movePoints = new ArrayList<>();

    private int lineColor;

    public DynamicBasselView(Context context) {
        this(context, null);
    }

    public DynamicBasselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicBasselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initColorWidth(context, attrs, defStyleAttr);
    }

    private void initColorWidth(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styleable index 0 is the line color (blue by default) and index 1 is the line width.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicBasselView);
        lineColor = a.getColor(0, Color.BLUE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The fallback width converts the 4 from dp to pixels. The spacing below is converted the
        // same way after adding one, so 5 becomes 6dp, or 12px at density 2.
        PATH_lINE_WIDTH = a.getDimensionPixelSize(1, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PATH_lINE_WIDTH, dm));

        /**
         * 两点之间的距离
         */
        SPACE_LINE_POINT = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACE_LINE_POINT+1, dm);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run before drawsPath, which indexes movePoints; that list stays empty until the
        // first initParams call fills it.
        initParams();

        drawsPath(canvas);
    }

    private void drawsPath(Canvas canvas) {
        if (null == linePath) {
            linePath = new Path();
        }

        linePath.reset();

        // Starts at point 0, then adds quadratic segments that use point i as control and point
        // i+1 as end for i from 1 to 4, so all six points are used.
        linePath.moveTo(movePoints.get(0).x, movePoints.get(0).y);

        for (int i = 1; i < SIZE_LINE_POINTS - 1; i++) {
            linePath.quadTo(movePoints.get(i).x, movePoints.get(i).y, movePoints.get(i + 1).x,
                    movePoints.get(i + 1).y);
        }
        canvas.drawPath(linePath, linePaint);
    }

    /**
     * Reused as the output buffer for getPosTan on every sample.
     */
    private float[] POINT_1 = {50, 0};

    private void initParams() {
        if (isFirst) {
            isFirst = false;

            int meHeight = getMeasuredHeight();
            int meWidth = getMeasuredWidth();

            // Insets are half the width horizontally and two thirds of it vertically, with integer
            // division. For width 8 this gives nLx=4, nLy=5, nRx=-4, nRy=-5.
            int add = 0, ratio = 2, divide = 2, paintRatio = 3;

            int pathWidth = PATH_lINE_WIDTH;

            int nLx = add + pathWidth/divide;
            int nLy = add + pathWidth*ratio/paintRatio;

            int nRx = add - pathWidth/divide;
            int nRy = add - pathWidth*ratio/paintRatio;

            // With width 400, height 100 and stroke 8, the top line runs from (54,5) to (346,5),
            // and the bottom line ends at (54,95).
            int jx1 = nLx + meHeight / divide, jy1 = nLy;
            int jx2 = nRx + (meWidth - meHeight / divide), jy2 = nLy;
            int jx3 = nLx + meHeight / divide, jy3 = nRy + meHeight;

            basselPoints.add(new BasselPoint(jx1, jy1));
            basselPoints.add(new BasselPoint(jx2, jy2));
            basselPoints.add(new BasselPoint(jx3, jy3));

            // For the same example, the right arc rectangle is (300,5,396,95) and the left one is
            // (4,5,100,95).
            int lx1 = meWidth - meHeight, ly1 = nLy;
            int lx2 = nRx + meWidth, ly2 = nRy + meHeight;

            basselArcPoints.add(new BasselPoint(lx1, ly1));
            basselArcPoints.add(new BasselPoint(lx2, ly2));

            int lx3 = nLx, ly3 = nLy;
            int lx4 = meHeight, ly4 = nRy + meHeight;

            basselArcPoints.add(new BasselPoint(lx3, ly3));
            basselArcPoints.add(new BasselPoint(lx4, ly4));

            addMovePoints(meHeight);

            initPath();

            // One full lap takes 30 seconds.
            startPathAnim(30*1000);
        }
    }

    private void addMovePoints(int meHeight) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            // Initial positions lie on the top edge at y=0, starting at half the height; the first
            // frame shows them before any animator tick.
            movePoints.add(new BasselPoint(meHeight / 2 + (SPACE_LINE_POINT * i), 0));
        }
    }

    private void initPath() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(PATH_WIDTH);
        mPaint.setColor(Color.GREEN);

        mPath = new Path();

        mPath.moveTo(basselPoints.get(0).x, basselPoints.get(0).y);

        mPath.lineTo(basselPoints.get(1).x, basselPoints.get(1).y);

        RectF rArc = new RectF(basselArcPoints.get(0).x, basselArcPoints.get(0).y,
                basselArcPoints.get(1).x, basselArcPoints.get(1).y);
        // arcTo joins the current point to the arc start with a line, then sweeps 180 degrees from
        // the top (-90), tracing the right half down to the bottom.
        mPath.arcTo(rArc, -90, 180);

        mPath.lineTo(basselPoints.get(2).x, basselPoints.get(2).y);

        RectF lArc = new RectF(basselArcPoints.get(2).x, basselArcPoints.get(2).y,
                basselArcPoints.get(3).x, basselArcPoints.get(3).y);
        // Starting at 90 and sweeping 180 traces the left half from the bottom back up to the top.
        mPath.arcTo(lArc, 90, 180);


        // forceClosed makes the measured length include the closing segment from the left arc's
        // end back to the path start.
        mPathMeasure = new PathMeasure(mPath, true);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(PATH_lINE_WIDTH);
        linePaint.setColor(lineColor);
    }

    public void startPathAnim(long time) {
        oneVaAin = getOneVaAin(time);
        oneVaAin.start();
    }

    private ValueAnimator getOneVaAin(long time) {
        // Animates a distance along the track, from 0 to its full length.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, getPathLen());
        valueAnimator.setDuration(time);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);

        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getMovePoints(value);

                postInvalidate();
            }
        });
        return valueAnimator;
    }

    private void getMovePoints(float value) {
        for (int i = 0; i < SIZE_LINE_POINTS; i++) {
            // Offsets past the end wrap once. For example, with length 700, value 695, i=2 and
            // spacing 12, xy is 719 and becomes 19.
            float xy = value + i * SPACE_LINE_POINT;
            if (xy >= getPathLen()) {
                xy = xy - getPathLen();
            }

            mPathMeasure.getPosTan(xy, POINT_1, null);

            movePoints.get(i).x = POINT_1[0];
            movePoints.get(i).y = POINT_1[1];
        }
    }

    private float lenPath;

    private float getPathLen() {
        // Computed once and cached; mPathMeasure must exist first, which is why initPath runs
        // before startPathAnim.
        if (lenPath <= 0) {
            lenPath = mPathMeasure.getLength();
        }
        return lenPath;
    }

    /**
     * 当View从屏幕中移除的时候停止动画
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isFirst stays false, so a later draw does not start a new animator.
        if (oneVaAin != null) {
            oneVaAin.cancel();
            oneVaAin = null;
        }
    }

}
