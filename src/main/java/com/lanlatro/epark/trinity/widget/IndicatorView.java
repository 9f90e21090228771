/*
 * Draws a row of labelled stops with a draggable round indicator that sits in a wave-shaped bump
 * on a floor band, and reports which stop is selected. onSizeChanged splits the padded width into
 * one column per Data item and sizes the indicator. onDraw lays out the labels column by column
 * and stores each column centre in Data.x. Dragging moves the indicator between the first and last
 * centres and updates position and the emphasis fraction ratio. On release an animator snaps the
 * indicator to the selected centre while ratio returns to 1. The callback fires when position
 * differs from the last reported index, after addData or after a release.
 */
package com.lanlatro.epark.trinity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndicatorView extends View {
    private List<Data> dataList =new ArrayList<>();
    /**
     * Indicator diameter in pixels; 0 means it is derived from the column width in onSizeChanged.
     */
    private int indicatorSize =0;
    private int indicatorColor =0xFFffffff;
    private int indicatorDotColor =0xFFFF801A;
    private int floorColor = 0xFFffffff;
    /**
     * 0 means it is derived lazily as 35% of the indicator diameter in getTextSize.
     */
    private float textSize =0;
    private int textColorHint = 0xB3FFFFFF;
    private int textColor = 0xFFffffff;
    private Paint paint;
    /**
     * Width of each column: the padded width split evenly among the items.
     */
    private float dataWidth;
    /**
     * Index of the selected item, the column whose centre the indicator is nearest to.
     */
    private int position;
    private float indicatorCenterX;
    private float indicatorCenterY;
    /**
     * Emphasis of the selected label, from 0 to 1. It is 1 when the indicator sits on a column
     * centre and 0 halfway between two centres, and it scales the label's lift, its size and the
     * alpha of its unit.
     */
    private float ratio =1;
    private float downX;
    private float downY;
    private Path path =new Path();
    /**
     * Last index passed to the callback, -1 until one is reported, so the callback fires only on a
     * change.
     */
    private int touchPosition =-1;
    private OnProgressCallback onProgressCallback;
    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a software layer so the shadow that setShadowLayer puts on the indicator circle is
        // rendered; on older API levels, hardware-accelerated canvases draw such shadows only for
        // text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Sample stops so the layout editor preview has something to draw.
        if (isInEditMode()){
            addData(new Data("0.5", "小时")
                    ,new Data("5", "小时")
                    ,new Data("8", "小时")
                    ,new Data("10", "小时")
                    ,new Data("封顶", null)
            );
        }
    }

    public void addData(Data ... datas){
        Collections.addAll(this.dataList, datas);
        // Selection returns to the first item; the callback fires only if that index differs from
        // the last one reported, so a list already reported at 0 stays silent.
        position =0;
        if (null!=onProgressCallback&&touchPosition!=position&&!isEmpty()){
            onProgressCallback.onResult(touchPosition=position, dataList.get(position));
        }
        // Layout values are recomputed at the current size because adding items changes the column
        // width without any size change. Before the first layout the width is 0, so indicatorSize
        // stays 0 until onSizeChanged runs with a real size.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void clearData(){
        this.dataList.clear();
        invalidate();
    }

    /**是否为空*/
    public boolean isEmpty(){
        return null == dataList || dataList.isEmpty();
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getIndicatorDotColor() {
        return indicatorDotColor;
    }

    public int getFloorColor() {
        return floorColor;
    }

    public float getTextSize() {
        // The size is fixed the first time it is read while indicatorSize is positive; while
        // indicatorSize is 0 it stays 0 and is recomputed on the next read.
        if (textSize <=0){
            textSize =indicatorSize*0.35f;
        }
        return textSize;
    }
    public int getTextColorHint() {
        return textColorHint;
    }

    public int getTextColor() {
        return textColor;
    }
    public Paint getPaint() {
        if (null==paint){
            paint =new Paint();
        }
        return paint;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isEmpty()){
            return;
        }
        int dataSize = dataList.size();
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division drops leftover pixels, so 1003 px over 5 items gives columns of 200.
        dataWidth =realWidth/dataSize;
        float maxSize = dataWidth / 2;
        // The indicator is capped at half a column (100 px in the example) and centred on the
        // selected column (100 + 200 * position with no padding). Its bottom rests on the bottom
        // padding.
        if (indicatorSize<=0||indicatorSize>maxSize){
            indicatorSize = (int) maxSize;
        }
        indicatorCenterX =getPaddingLeft()+dataWidth/2+dataWidth*position;
        indicatorCenterY = getHeight() - getPaddingBottom() - indicatorSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()){
            return;
        }
        // The shared Paint is reset every frame because the unit branch and the shadow below leave
        // its alpha, alignment and shadow changed.
        getPaint().reset();
        getPaint().setAntiAlias(true);
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setTextAlign(Paint.Align.CENTER);
        getPaint().setStrokeWidth(dp2px(1));
        float y;
        Data data;
        float x;
        String unit;
        String value;
        for (int i = 0; i < dataList.size(); i++) {
            data = dataList.get(i);
            // Column centre, stored in Data.x for drag clamping and for the snap animation. The
            // tick's base sits 5/6 of the indicator diameter above the bottom padding.
            x =(getPaddingLeft()+dataWidth/2+dataWidth*i);
            y =getHeight() - getPaddingBottom() - indicatorSize*5f / 6;
            data.x =x;
            if (position ==i){
                // The selected label rises by up to half the indicator diameter and grows to 1.5
                // times the text size as ratio nears 1; at ratio 0 it differs from the others only
                // in colour.
                y -=indicatorSize/2f*ratio;
                getPaint().setColor(getTextColor());
                getPaint().setTextSize(getTextSize()*(1.0f + 0.5f * ratio));
            }else{
                getPaint().setTextSize(getTextSize());
                getPaint().setColor(getTextColorHint());
            }
            // The tick rises 0.7 text sizes from y, and the value is centred 1.3 text sizes above
            // y, clear of the tick.
            canvas.drawLine(x, y, x, y - getTextSize() * 0.7f, getPaint());
            value = data.getValue();
            canvas.drawText(value, x, y-getTextSize()*1.3f, getPaint());
            unit = data.getUnit();
            if (position ==i&&null!= unit){
                // Width is measured at the enlarged size the centred value was drawn with, so the
                // left-aligned unit starts 2 px past the value's right edge. The unit itself is
                // drawn at base size and fades with ratio.
                int textWidth = getTextWidth(value, getPaint());
                getPaint().setTextSize(getTextSize());
                getPaint().setAlpha((int) (0xFF*ratio));
                getPaint().setTextAlign(Paint.Align.LEFT);
                canvas.drawText(unit, x+textWidth/2f+2, y-getTextSize()*1.3f, getPaint());
                getPaint().setTextAlign(Paint.Align.CENTER);
            }
        }
        // The wave, floor and circles are drawn after the labels and in this order, so the
        // indicator lies on top of the wave and the floor.
        drawSin(canvas);
        getPaint().setColor(getFloorColor());
        // The floor's top, 0.53 of the diameter above the bottom padding, roughly matches the
        // wave's edge height of 0.52 of the diameter, so the bump meets the floor without a step.
        canvas.drawRect(0, getHeight() - getPaddingBottom() - (int) (indicatorSize * 0.53f), getWidth(), getHeight(), getPaint());
        getPaint().setColor(getIndicatorColor());
        // The shadow is cleared right after the outer circle so the centre dot is drawn without
        // one.
        getPaint().setShadowLayer(8, 0, 10, 0xFFcccccc);
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize/2, getPaint());
        getPaint().setShadowLayer(0, 0, 0, 0);
        getPaint().setColor(getIndicatorDotColor());
        canvas.drawCircle(indicatorCenterX, indicatorCenterY, indicatorSize/5, getPaint());
    }

    /**
     * 绘制正弦波浪
     * @param canvas
     */
    private void drawSin(Canvas canvas) {
        // Uses the paint field directly; onDraw has already created it through getPaint.
        paint.setColor(getFloorColor());
        path.reset();
        // The hump spans 1.2 diameters on each side of the indicator centre, vertically from the
        // circle's top to its bottom.
        int startX = (int) (indicatorCenterX - indicatorSize * 1.2f);
        int startY = (int) (indicatorCenterY - (indicatorSize / 2));
        int endX = (int) (indicatorCenterX + indicatorSize * 1.2f);
        int endY = (int) (indicatorCenterY + indicatorSize / 2);
        int offsetX = endX - startX;
        int offsetY = endY - startY;
        float y;
        // The path starts at the bottom right, runs along the bottom to the left edge, then traces
        // the curve back to the right; filling closes it.
        path.moveTo(endX, endY);
        path.lineTo(startX, endY);
        for (int i = 0; i <= offsetX; i++) {
            // With a diameter of 100, offsetX is 240 and offsetY is 100. At the edges cos is about
            // 1, giving y of about 48 (the floor's top). At the middle cos is about -1, giving y
            // of about -8, so the crest rises slightly above the circle's top.
            y = (float) ((0.2f * offsetY) + (0.28f * offsetY) * Math.cos( 2.02f * i * Math.PI / offsetX ));
            path.lineTo(startX + i, startY + y);
        }
        canvas.drawPath(path, paint);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float mx;
        float my;
        // On down, the view claims the gesture from its parent. On move, a mostly horizontal drag
        // keeps the claim and a mostly vertical one releases it, so a scrolling parent can take
        // over.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX =ev.getX();
                downY =ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mx =ev.getX()-downX;
                my =ev.getY()-downY;
                if (Math.abs(mx)> Math.abs(my)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private ValueAnimator animator;
    /**
     * The down event that grabbed the indicator, used only as a non-null flag meaning a drag is in
     * progress.
     */
    private MotionEvent event;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the snap animation runs, touches go to default handling, so the indicator cannot
        // be grabbed mid-snap.
        if (null!= animator&&(animator.isRunning()||animator.isStarted())){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the down lands on the indicator, and touchPosition
                // records the selection at grab time. Returning true for every down keeps the
                // following moves coming here.
                if (isTouchIndicator(event)){
                    this.event =event;
                    touchPosition =position;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps the indicator to the selected column and reports the index if it
                // changed since the grab. Control then falls through to clear the drag flag.
                this.startAnimator();
                if (null!= onProgressCallback){
                    if (touchPosition!= position){
                        onProgressCallback.onResult(touchPosition= position, dataList.get(position));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (null!= this.event){
                    onTouchIndicator(event);
                }
                return true;
        }
        this.event =null;
        return super.onTouchEvent(event);
    }

    private void onTouchIndicator(MotionEvent event) {
        // With fewer than two items there is nowhere to drag.
        if (null== dataList || dataList.size() <=1){
            return;
        }
        float x = event.getX();
        float firstDataX = dataList.get(0).x;
        float lastDataX = dataList.get(dataList.size() - 1).x;
        // If the indicator is already pinned at an end and the finger pushes past it, nothing
        // changes and no redraw is needed.
        if ((indicatorCenterX == firstDataX && x <= firstDataX)
                ||(indicatorCenterX == lastDataX && x >= lastDataX)){

            return;
        }
        indicatorCenterX = x;
        if (x<firstDataX){
            indicatorCenterX = firstDataX;
        } else if (x> lastDataX){
            indicatorCenterX = lastDataX;
        }
        float mx = indicatorCenterX -firstDataX;
        float maxItemWidth = dataWidth / 2;
        // itemValue is the distance from the first centre in half-column units. position rounds it
        // to the nearest centre, and ratio becomes 1 minus the distance to that centre in
        // half-columns. With dataWidth 200: mx 50 gives position 0 and ratio 0.5; mx 180 gives
        // position 1 and ratio 0.8; mx 100 gives position 1 (it rounds up at the midpoint) and
        // ratio 0.
        float itemValue =mx/ maxItemWidth;
        /** 溢出数量一半 */
        this.position = Math.round(itemValue / 2);
        int itemInteger =(int)itemValue;
        ratio =itemValue- itemInteger;
        if (itemInteger%2==0){
            ratio =1.0f-ratio;
        }
        invalidate();
    }

    private boolean isTouchIndicator(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The hit area is a square as wide as the indicator around its centre, not the circle
        // itself.
        float minValue =indicatorSize/2;
        return Math.abs(x-indicatorCenterX)<minValue
                &&Math.abs(y-indicatorCenterY)<minValue;
    }

    private void startAnimator() {
        if (null!= animator&&(animator.isRunning()||animator.isStarted())){
            return;
        }
        // At ratio 1 the indicator already sits on a centre, so there is nothing to animate.
        if (ratio>=1.0f){
            return;
        }
        if (null== animator){
            animator =new ValueAnimator();
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private float tempIndicatorCenterX;
                private float abs;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // The update with fraction 0 records the start point and the distance to the
                    // selected column's centre. Later updates interpolate from these values, so
                    // the snap target is read once per run.
                    if (fraction==0){
                        Data data = dataList.get(position);
                        abs=data.x -indicatorCenterX;
                        tempIndicatorCenterX =indicatorCenterX;
                    }
                    indicatorCenterX =tempIndicatorCenterX+abs*fraction;
                    ratio =(float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
        }
        // ratio is animated from its current value up to 1 over 300 ms, in step with the move.
        animator.setFloatValues(ratio, 1);
        animator.start();
    }

    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 1 dp at density 2.75 gives 3.
        return (int) (dpValue * scale + 0.5f);
    }

    private int getTextWidth(String str, Paint paint) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            // Sums the per-character widths, each rounded up: 10.2 and 7.5 give 19, so the result
            // can slightly exceed the measured width.
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void setOnProgressCallback(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    public interface OnProgressCallback{
        void onResult(int position, Data data);
    }

    /**
     * 数据实体
     */
    public static class Data{
        private String value;
        private String unit;
        /**
         * Column centre, written by every onDraw; it is 0 until the first draw.
         */
        public float x;
        public Data(String value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
