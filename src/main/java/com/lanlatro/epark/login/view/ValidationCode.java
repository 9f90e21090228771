/*
 * Draws a random digit code with a random colour and tilt for each digit, plus optional noise
 * points and one quadratic curve. The hasChanged flag links generation and drawing: getCharAndNumr
 * sets it, and the next onDraw rebuilds the points, the curve, the colours and the per-digit
 * styles. It then clears the flag, so later redraws repeat the same picture. A tap makes a new
 * code. The measured size comes from the text width taken once in init.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanlatro.epark.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 验证图片控件.提供验证码，点，贝塞尔
 */

public class ValidationCode extends View {

    /*自定义属性*/
    private int mCodeCount;
    /**
     * Attribute index 1, defaulting to 20sp converted to pixels for the current display.
     */
    private float mTextSize;
    /*end*/

    private ArrayList<PointF> mPoints = new ArrayList<>(); //点队列
    /**
     * Drives the positions, colours and angles of the drawing only; the digits come from a
     * separate Random in getCharAndNumr.
     */
    private SecureRandom mRandom = new SecureRandom();//随机数
    private ArrayList<Path> mPaths = new ArrayList<>(); //贝塞尔曲线path队列

    private String mCodeString;  //输出的字符
    private Paint mTextPaint;  //输出字符的画笔
    private Paint mPointPaint;  //点画笔
    private Paint mPathPaint; //线画笔
    private int mWidth;  //宽
    private int mHeight;// 高
    private float mTextWidth; //字符串宽度

    /**
     * Set by getCharAndNumr and cleared at the end of onDraw; it gates all random regeneration in
     * onDraw.
     */
    private boolean hasChanged; //内容是否已经改变了

    private boolean hasMixPath = true;//是否混淆线
    private boolean hasMixPoint = true;//是否混淆点

    /**
     * Holds one entry per character, rebuilt only while hasChanged, and onDraw reads it by
     * character index, so its size must match the length of mCodeString.
     */
    private List<CodeARGB> codeARGBList = new ArrayList<>();

    public ValidationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs);
        init();
    }

    public ValidationCode(Context context) {
        this(context, null);

    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 获得自定义属性
     */
    private void getAttrValues(Context context, AttributeSet attrs) {
        // Reads attributes by index 0 and 1 of the styleable; the digit count defaults to 6.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        mCodeCount = typedArray.getInteger(0, 6);
        mTextSize = typedArray.getDimension(1, typedArray
                .getDimensionPixelSize(1, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, getResources()
                                                .getDisplayMetrics())));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = measureWidth(widthMeasureSpec);
        int measureHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // Every colour channel is nextInt(200)+20, so 20 to 219. The points are half transparent
        // (alpha 128) and the curve is opaque.
        if (hasChanged) {
            //只要内容改变了 就重新坐标和曲线
            initData();
            //随机颜色值
            mPointPaint.setARGB(128, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, mRandom
                    .nextInt(200) + 20);
            mPathPaint.setARGB(255, mRandom.nextInt(200) + 20, mRandom.nextInt(200) + 20, mRandom
                    .nextInt(200) + 20);
            codeARGBList.clear();
        }


        // Each character gets an equal slot: a text width of 120 with 6 characters gives 20 px, so
        // character i starts at x = i*20+10 on a baseline two thirds down.
        int width = mCodeString.length();
        float width2 = mTextWidth / width;
        for (int i = 0; i < width; i++) {

            if (hasChanged) {
                //数据发生改变就刷新
                int offsetDegree = mRandom.nextInt(15);
                if (mRandom.nextInt(2) != 1) {
                    offsetDegree = -offsetDegree;
                }

                codeARGBList.add(new CodeARGB(255, mRandom.nextInt(200) + 20, mRandom.nextInt(200)
                                                      + 20, mRandom.nextInt(200) + 20, offsetDegree));
            }

            // save and restore keep each rotation to its own character, and the rotation pivots on
            // the view centre rather than on the character.
            canvas.save();
            CodeARGB codeARGB = codeARGBList.get(i);
            canvas.rotate(codeARGB.offsetDegree, mWidth / 2, mHeight / 2);
            mTextPaint.setARGB(codeARGB.alpha, codeARGB.red, codeARGB.green, codeARGB.blue);
            canvas.drawText(String.valueOf(mCodeString.charAt(i)), i * width2 * 1.0f + 10f,
                            mHeight * 2 / 3f, mTextPaint);
            canvas.restore();
        }
        // Cleared only after the loop, so every character got a new style first; redraws after
        // this reuse the stored list.
        hasChanged = false;
        //画点
        for (PointF pointF : mPoints) {
            canvas.drawPoint(pointF.x, pointF.y, mPointPaint);
        }


        //画path
        for (Path path : mPaths) {
            canvas.drawPath(path, mPathPaint);
        }
        canvas.save();
    }

    private void initData() {
        //宽高
        mHeight = getHeight();
        mWidth = getWidth();

        //初始化点
        mPoints.clear();

        if (hasMixPoint) {
            for (int i = 0; i < 20; i++) {
                // The +10 shifts each range to 10 through size+9, so a point can land up to 9 px
                // past the right or bottom edge.
                PointF pointF = new PointF(mRandom.nextInt(mWidth) + 10, mRandom.nextInt(mHeight) + 10);
                mPoints.add(pointF);
            }
        }

        //初始化path
        mPaths.clear();

        if (hasMixPath) {
            for (int i = 0; i < 1; i++) {
                Path path = new Path();
                // The loop runs once, so there is one curve. For a 300x90 view, p0 is in x 10..109
                // and y 10..39, and p1 is in x 140..289 and y 35..79.
                int p0x = mRandom.nextInt(mWidth / 3) + 10;//p0x位于控件左边
                int p0y = mRandom.nextInt(mHeight / 3) + 10;
                int p1x = mRandom.nextInt(mWidth / 2) + mWidth / 2 - 10;//p1x位于控件右边
                int p1y = mRandom.nextInt(mHeight / 2) + mHeight / 2 - 10;
                path.moveTo(p0x, p0y);
                //使用二阶贝塞尔函数
                path.quadTo(Math.abs(p1x - p0x) / 2, Math.abs(p1y - p0y) / 2, p1x, p1y);
                mPaths.add(path);

            }
        }
    }

    private void init() {
        // The first code is made before the paints exist; its width is measured at the end of
        // init.
        mCodeString = getCharAndNumr(mCodeCount);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCharAndNumr sets hasChanged, and invalidate makes onDraw rebuild the
                // decorations. mTextWidth is not measured again; the new code has the same count.
                mCodeString = getCharAndNumr(mCodeCount);
                invalidate();
            }
        });
        //输出字符的画笔
        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setTextSize(mTextSize);

        //点的画笔
        mPointPaint = new Paint();
        mPointPaint.setStrokeWidth(6f);
        mPointPaint.setStrokeCap(Paint.Cap.ROUND);

        //path 画笔
        mPathPaint = new Paint();
        mPathPaint.setStrokeWidth(5f);
        mPathPaint.setColor(Color.GRAY);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);

        //计算string 的宽度
        mTextWidth = mTextPaint.measureText(mCodeString);
    }

    /**
     * 随机产生count位数字
     *
     * @param count
     * @return
     */
    public String getCharAndNumr(int count) {
        // The flag is set even when a caller throws the result away, so any call redraws the
        // decorations on the next onDraw.
        hasChanged = true;
        String val = "";
        Random random = new Random();
        // A count of 0 returns an empty string, and onDraw then draws no characters.
        for (int i = 0; i < count; i++) {
            String charOrNum = String.valueOf(random.nextInt(10));
            val += charOrNum;
        }
        return val;
    }


    private int measureWidth(int measureSpec) {
        // The default is 1.1 times the text width; height defaults to the text width / 1.3. A
        // width of 120 gives 132 by 92. EXACTLY takes the spec size, AT_MOST caps at it, and
        // UNSPECIFIED keeps the default.
        int result = (int) (mTextWidth * 1.1f);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = (int) (mTextWidth / 1.3f);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {// match_parent , accurate
            result = specSize;

        } else if (specMode == MeasureSpec.AT_MOST) {// wrap_content
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * Stores one character's colour and tilt so that redraws without a change repeat the same
     * look.
     */
    private class CodeARGB {
        public int alpha, red, green, blue, offsetDegree;

        public CodeARGB(int alpha, int red, int green, int blue, int offsetDegree) {
            this.alpha = alpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.offsetDegree = offsetDegree;
        }
    }


    /**
     * 获取控件内容
     *
     * @return
     */
    public String getCodeString() {
        // The code that EImgVeriCodeView compares with the user's input.
        return mCodeString;
    }

    /**
     * 设置是否混淆线条
     *
     * @param hasMixPath
     */
    public void setMixPath(boolean hasMixPath) {
        // Read only in initData, so a change shows once a new code is generated.
        this.hasMixPath = hasMixPath;
    }

    /**
     * 设置是否混淆点
     *
     * @param hasMixPoint
     */
    public void setMixPoint(boolean hasMixPoint) {
        this.hasMixPoint = hasMixPoint;
    }

}
