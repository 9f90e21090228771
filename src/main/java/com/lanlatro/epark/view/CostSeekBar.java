/*
 * Draws a five-stop price slider: a thumb carrying the price text rides above a scaled track, a
 * marker sits under the thumb, and a time label is centred under each stop. A one-time
 * global-layout callback scales the bitmaps to the measured width and fills the stop positions and
 * touch rectangles that drawing and touch code read. dispatchTouchEvent decides whether the parent
 * may intercept, then onTouchEvent moves the thumb through modifySeekBar and, on release, animates
 * it to the nearest stop and takes that stop's price. setPriceData swaps in stop data and rewrites
 * decimal-hour labels.
 */
package com.lanlatro.epark.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CostSeekBar extends View {
    private Bitmap resizeBackground,resizeProgress,resizethumb,thumb;
    private Bitmap mThumbLoc;
    protected int mThumbWidth;
    private float mTrackWidth = 0;
    private float mTrackLeft = 0;
    /**
     * Ratio of track width to the background bitmap's width; the same factor scales the progress,
     * thumb and dot bitmaps.
     */
    private float mTrackScale;
    /**
     * Distance between neighbouring stops: the thumb's travel range split into four equal gaps for
     * five stops.
     */
    private float mPercentWidth;
    private float mThumblocWidth = 0;
    private float mThumblocLeft = 0;
    private float mThumblocTop = 0;
    private float mViewLeft;
    private float mThumbLeftMax;
    /**
     * Current left x of the thumb bitmap; the marker position and progress length are derived from
     * it.
     */
    private float mThumbLeft = 0;
    private float[] mPecentPoint;
    /**
     * Cleared while dragging and set again on touch down and when a snap animation ends, so the
     * price text is hidden during a drag.
     */
    private boolean isDrawText = true;
    private String  mCost = "0";
    private Rect    mThumbRect;//可移动游标的区域
    private Rect[]  mTouchRect;//5处价格显示处的可触摸区域（用于点击定位时）
    private static final long DURATION = 300;

    /**
     * Stop data in order; onDraw and the release snap read indices 0 to 4, so the list needs at
     * least five entries.
     */
    private List<ParkInfoModel.DataEntity.TimepriceEntity> mCosts;

    public CostSeekBar(Context context) {
        super(context);
        initView();
    }

    public CostSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mPecentPoint = new float[5];
        mCosts = new ArrayList<>();
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0", "30分钟"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0", "1小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0", "3小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0", "5小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0", "封顶"));

        thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.near_pakinfo_ic_toll);
        mThumbLoc = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.park_cost_loc);
        // The track starts half a thumb width in, so the thumb can centre over its left end.
        mTrackLeft = thumb.getWidth() / 2;

        mTouchRect = new Rect[5];
        mThumbRect = new Rect();

        // Geometry depends on the measured width, so it is built here after layout; onDraw and the
        // touch code use the bitmaps and rectangles created here and assume this has already run.
        getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                mTrackWidth = getMeasuredWidth() - thumb.getWidth(); 	//获得轨道的宽度
                Bitmap background = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.park_background);
                mTrackScale  = mTrackWidth / background.getWidth();

                Matrix matrix = new Matrix();
                matrix.postScale(mTrackScale, mTrackScale);
                resizeBackground = Bitmap.createBitmap(background, 0, 0, background.getWidth(), background.getHeight(), matrix, true);

                Bitmap progress = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.park_progress);
                resizeProgress  = Bitmap.createBitmap(progress,  0, 0, progress.getWidth(), 	progress.getHeight(), matrix, true);

                Matrix othermartix = new Matrix();
                othermartix.postScale(mTrackScale, mTrackScale);
                resizethumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), othermartix, true);

                Bitmap thumbloc = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.park_dot);
                Bitmap resizethumbloc = Bitmap.createBitmap(thumbloc,0,0,thumbloc.getWidth(),thumbloc.getHeight(),matrix,true);
                mThumbWidth = resizethumb.getWidth();
                mThumblocWidth = resizethumbloc.getWidth() * mTrackScale;
                float mThumblocHeight= resizethumbloc.getHeight() * mTrackScale;

                // Puts the marker just below the scaled thumb, shifted by half the height
                // difference between the scaled dot and the marker bitmap, plus 4 px.
                mThumblocTop = resizethumb.getHeight() + (mThumblocHeight - mThumbLoc.getHeight())/2 + 4;

                mViewLeft = mThumblocWidth / 2 + (thumb.getWidth() - resizethumb.getWidth())/2;
                mThumbLeft = mViewLeft;
                // The travel range is track width minus dot width, so mThumbLeftMax - mViewLeft
                // equals the four gaps computed below.
                mThumbLeftMax = mTrackWidth - mThumblocWidth + mThumbLeft;

                caculateLocLeftAndTop();

                mPercentWidth = (mTrackWidth - mThumblocWidth)/4;

                //释放多余的图片
                background.recycle();
                // The unscaled sources are only needed to build the resized copies and are
                // recycled after that.
                progress.recycle();
                thumbloc.recycle();
                resizethumbloc.recycle();


                // Example: with mTrackLeft 20, dot width 10 and gap 50, the stops are centred at
                // 25, 75, 125, 175 and 225.
                mPecentPoint[0] = mTrackLeft + mThumblocWidth/2;
                mPecentPoint[1] = mPecentPoint[0] + mPercentWidth;
                mPecentPoint[2] = mPecentPoint[0] + 2 * mPercentWidth;
                mPecentPoint[3] = mPecentPoint[0] + 3 * mPercentWidth;
                mPecentPoint[4] = mPecentPoint[0] + 4 * mPercentWidth;

                // Thumb hit area: the thumb widened by half a dot width on each side, spanning
                // thumb plus track height; only left and right are refreshed later, in
                // modifySeekBar.
                mThumbRect.left   = (int) (mThumbLeft - mThumblocWidth/2);
                mThumbRect.right  = (int) (mThumbLeft + mThumbWidth + mThumblocWidth/2);
                mThumbRect.top    = 0;
                mThumbRect.bottom = resizethumb.getHeight() + resizeBackground.getHeight();

                for (int i=0;i<5;i++)
                {
                    // Each stop accepts taps within one dot width either side of its centre.
                    mTouchRect[i] = new Rect((int)(mPecentPoint[i]-mThumblocWidth),0,(int)(mPecentPoint[i]+mThumblocWidth),resizethumb.getHeight() + resizeBackground.getHeight());
                }

                // Removing the listener keeps these bitmaps and rectangles from being rebuilt on
                // later layouts.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the measure spec; height is fixed at thumb plus marker bitmap heights plus
        // 80 px, leaving room for the labels below the track.
        setMeasuredDimension(getMeasuredWidth(), thumb.getHeight()+mThumbLoc.getHeight()+80);
    }

    private void caculateLocLeftAndTop()
    {
        // Centres the marker bitmap under the thumb; only the left moves with the thumb, while the
        // top is fixed at layout.
        mThumblocLeft = mThumbLeft + mThumbWidth/2 - mThumbLoc.getWidth()/2;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(resizethumb, mThumbLeft, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setTextSize(DataFormatUtil.setDip2px(getContext(),9));
        paint.setColor(getContext().getResources().getColor(R.color.white));

        float textWidth = paint.measureText(mCost);
        float textLmit  = mThumbWidth;
        float textLeft  = (mThumbWidth-textWidth)/2 + mThumbLeft;

        if(textWidth >= textLmit){
            paint.setTextSize(DataFormatUtil.setDip2px(getContext(),10));
            // Width and left are measured again so the centring matches the new text size.
            textWidth = paint.measureText(mCost);
            textLeft  = (mThumbWidth-textWidth)/2 + mThumbLeft;
        }

        if (isDrawText) {
            canvas.drawText(mCost, textLeft, resizethumb.getHeight()/2, paint);
        }

        canvas.drawBitmap(resizeBackground, mTrackLeft,  resizethumb.getHeight(), null);
        // Only the first getProgressLength pixels of the progress bitmap are copied, drawn from
        // the track's start x (half the thumb width), so the filled part grows with the thumb.
        Rect src = new Rect(0, 0,  getProgressLength(), resizeProgress.getHeight());
        Rect dst = new Rect(thumb.getWidth()/2, resizethumb.getHeight(), thumb.getWidth()/2+getProgressLength(), resizethumb.getHeight() + resizeProgress.getHeight());
        canvas.drawBitmap(resizeProgress,src, dst, paint);

        canvas.drawBitmap(mThumbLoc, mThumblocLeft, mThumblocTop, paint);

        paint.setTextSize(DataFormatUtil.setDip2px(getContext(),13));
        paint.setColor(Color.BLACK);
        Typeface normal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        paint.setTypeface(normal);

        String str;
        str  = mCosts.get(0).getTime();
        textWidth = paint.measureText(str);
        textLeft  = mPecentPoint[0] - textWidth / 2;
        // Each time label is centred on its stop and drawn 50 px below the track's bottom.
        canvas.drawText(str,textLeft,resizethumb.getHeight() + resizeBackground.getHeight()+50,paint);

        str  = mCosts.get(1).getTime();
        textWidth = paint.measureText(str);
        textLeft  = mPecentPoint[1] - textWidth / 2;
        canvas.drawText(str,textLeft,resizethumb.getHeight() + resizeBackground.getHeight()+50,paint);

        str  = mCosts.get(2).getTime();
        textWidth = paint.measureText(str);
        textLeft  = mPecentPoint[2] - textWidth / 2;
        canvas.drawText(str,textLeft,resizethumb.getHeight() + resizeBackground.getHeight()+50,paint);

        str  = mCosts.get(3).getTime();
        textWidth = paint.measureText(str);
        textLeft  = mPecentPoint[3] - textWidth / 2;
        canvas.drawText(str,textLeft,resizethumb.getHeight() + resizeBackground.getHeight()+50,paint);

        str  = mCosts.get(4).getTime();
        textWidth = paint.measureText(str);
        textLeft  = mPecentPoint[4] - textWidth / 2;
        canvas.drawText(str,textLeft,resizethumb.getHeight() + resizeBackground.getHeight()+50,paint);
    }

    public int getProgressLength() {
        // At mViewLeft this gives one dot width, so the first stop is filled; at mThumbLeftMax it
        // gives (track width - dot width) + dot width, the full track.
        return (int) (mThumbLeft - mViewLeft + mThumblocWidth);
    }


    private float mDownX;
    private float mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claiming the gesture on down stops a scrolling parent from taking it before the
                // drag direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float xDiff = currentX - mDownX;
                float yDiff = currentY - mDownY;

                // A move that is more sideways than vertical keeps the gesture here; a mostly
                // vertical one lets the parent intercept.
                if (Math.abs(xDiff) > Math.abs(yDiff)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isDrawText = true;
                modifySeekBar(event,MotionEvent.ACTION_DOWN);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                modifySeekBar(event,MotionEvent.ACTION_MOVE);
                break;
            }
            case MotionEvent.ACTION_UP: {
                float tmpLeft;
                // Each threshold is the midpoint of its gap; a
                // release beyond it snaps to the stop on its right, otherwise it falls to the next
                // test and finally to the first stop.
                if (mThumbLeft > (mThumbLeftMax - mPercentWidth + mPercentWidth/2))
                {
                    // Example: mViewLeft 100, gap 100 and max 500 give thresholds 450, 350, 250
                    // and 150; a release at 320 passes 250 and snaps to 300 (stop 2), while
                    // exactly 450 is not greater and snaps to 400.
                    tmpLeft = mThumbLeftMax;
                    mCost = mCosts.get(4).getPrice();
                }else if (mThumbLeft > (mThumbLeftMax - 2*mPercentWidth + mPercentWidth/2))
                {
                    tmpLeft = mThumbLeftMax - mPercentWidth;
                    mCost = mCosts.get(3).getPrice();
                }else if (mThumbLeft > (mThumbLeftMax - 3*mPercentWidth + mPercentWidth/2))
                {
                    tmpLeft = mThumbLeftMax - 2*mPercentWidth;
                    mCost = mCosts.get(2).getPrice();
                }else if (mThumbLeft > (mThumbLeftMax - 4*mPercentWidth + mPercentWidth/2))
                {
                    tmpLeft = mThumbLeftMax - 3*mPercentWidth;
                    mCost = mCosts.get(1).getPrice();
                }else
                {
                    tmpLeft = mViewLeft;
                    mCost = mCosts.get(0).getPrice();
                }

                // Release always re-snaps and resets mCost from the thumb's current position, even
                // when this gesture never moved the thumb.
                doAnimation(mThumbLeft ,tmpLeft);
                break;
            }
        }
        // Returning true for every action keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    private void doAnimation(float currentX,float tmpLeft)
    {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentX, tmpLeft);
        valueAnimator.setDuration(DURATION);
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //刷新
                isDrawText = true;
                // Redraws once more with the price text visible, since a drag leaves isDrawText
                // false.
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Each frame writes the animated value into mThumbLeft and recomputes the marker,
                // so thumb, marker and progress fill move together over the 300 ms.
                mThumbLeft = value;
                caculateLocLeftAndTop();
                invalidate();
            }
        });

        valueAnimator.start();
    }

    private void modifySeekBar(MotionEvent event,int nState)
    {
        // The thumb moves, so the hit area's horizontal bounds are rebuilt from mThumbLeft before
        // testing the touch.
        mThumbRect.left   = (int) (mThumbLeft - mThumblocWidth/2);
        mThumbRect.right  = (int) (mThumbLeft + mThumbWidth + mThumblocWidth/2);

        if (nState == MotionEvent.ACTION_DOWN)
        {
            // On down, a tap on any stop area or on the thumb jumps the thumb there; taps
            // elsewhere leave it in place.
            if(include((int)event.getX(),(int)event.getY()) || singleInclude(mThumbRect,(int)event.getX(),(int)event.getY()))
            {
                // Subtracting half the thumb width centres the thumb on the finger; the result is
                // then clamped to the range mViewLeft to mThumbLeftMax.
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }

                caculateLocLeftAndTop();
                invalidate();
            }
        }else if (nState == MotionEvent.ACTION_MOVE)
        {
            // A move drags only while the finger is inside the thumb's current area; a finger that
            // slips outside stops dragging until it re-enters.
            if(singleInclude(mThumbRect,(int)event.getX(),(int)event.getY()))
            {
                isDrawText = false;
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }

                caculateLocLeftAndTop();
                invalidate();
            }
        }
    }

    public boolean include(int x, int y)
    {
        boolean nRet = false;

        // Relies on the layout callback having filled mTouchRect; before that the entries are
        // null.
        nRet = singleInclude(mTouchRect[0],x,y) || singleInclude(mTouchRect[1],x,y) || singleInclude(mTouchRect[2],x,y) || singleInclude(mTouchRect[3],x,y) || singleInclude(mTouchRect[4],x,y);

        return nRet;
    }

    public boolean singleInclude(Rect rect, int x,int y)
    {
        return rect.contains(x,y);
    }

    public void setPriceData(List<ParkInfoModel.DataEntity.TimepriceEntity> priceentitys)
    {
        if(priceentitys == null || priceentitys.isEmpty())return;

        // The caller's list is kept, not copied, and its entries' time labels are rewritten in
        // place.
        mCosts = priceentitys;
        for (ParkInfoModel.DataEntity.TimepriceEntity entity : priceentitys)
        {
            entity.setPrice(entity.getPrice());

            int index = entity.getTime().indexOf(".");
            if(index == -1)continue;

            String time = splitDecimal(entity.getTime());
            String l = time.substring(0,index);//整数部分
            // If either side of the dot is empty, as in '.5' or '1.', Integer.parseInt throws
            // NumberFormatException.
            int hour = Integer.parseInt(l);

            String r = time.substring(index+1);//小数部分
            // Fractional digits count as tenths of an hour at 6 minutes each: '0.5' gives 5*6 = 30
            // and the label '30分钟', while '1.5' has hour 1 and becomes '1小时', dropping the
            // fraction.
            int minute = Integer.parseInt(r)*6;

            if(hour > 0)
            {
                entity.setTime(hour+"小时");
            }else
            {
                entity.setTime(minute+"分钟");
            }

        }

        // The shown price resets to the first stop's, but the thumb position is not changed.
        mCost = mCosts.get(0).getPrice();
        invalidate();
    }

    public String splitDecimal(String str)
    {
        String ret = str;
        //取开头由数字和小数点组成的部分
        int i = 0;
        // Scans until the first character that is not a digit or dot: '1.5小时' gives '1.5', and a
        // label starting with any other character gives an empty string.
        while(i<str.length())
            if("0123456789.".contains(str.charAt(i)+""))
                i ++;
            else
                break;
        ret = str.substring(0, i);
        return ret;
    }

}
