/*
 * Keeps the image's placement in its own Matrix. fitImage resets it to a centred fit whenever the
 * drawable or the view size changes. zoom scales it about a focus point within one to four times
 * the fit scale, and scrolls translate it. After each zoom or scroll, fixTranslation pulls the
 * image back over the view before setImageMatrix applies the matrix. onTouchEvent feeds pinches to
 * a ScaleGestureDetector and taps, double taps and drags to a GestureDetector.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture view that fits its image to the view and lets it be zoomed with two fingers (up to four
 * times) or a double tap, and moved while zoomed. A single tap is a click.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * The scale at which the whole image fits; zoom never goes below it or above four times it.
     */
    private float mFitScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The image matrix only takes effect with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between the fitted size and twice that.
                float scale = getScale();
                // When the scale is more than 1% above the fit (a margin for float error), the
                // factor fit/scale returns the image to the fit. Otherwise the factor 2 doubles it
                // about the tapped point.
                zoom(scale > mFitScale * 1.01f ? mFitScale / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, hence the negation.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixTranslation();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the image to fit the view and centres it. */
    private void fitImage() {
        Drawable d = getDrawable();
        // The mMatrix check covers setImageDrawable calls made while ImageView's constructor runs,
        // before this class's fields are set. A view not yet laid out, or a drawable without an
        // intrinsic size, is left unfitted.
        if (d == null || mMatrix == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Takes the smaller ratio so the whole image fits: a 2000×1000 image in a 1080×1920 view
        // gets 0.54, is drawn at 1080×540 and is moved 690 px down to centre it.
        mFitScale = Math.min(getWidth() / dw, getHeight() / dh);
        mMatrix.reset();
        mMatrix.postScale(mFitScale, mFitScale);
        mMatrix.postTranslate((getWidth() - dw * mFitScale) / 2f, (getHeight() - dh * mFitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    private float getScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Scale X stands for the whole scale, because only equal x and y scaling and translation
        // are applied.
        return values[Matrix.MSCALE_X];
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float scale = getScale();
        // The target is clamped before the factor is recomputed: with fit 0.5, a scale of 1.8 and
        // a factor of 1.5 give 2.7, which is cut to 2.0, so the factor applied is about 1.11.
        float target = Math.max(mFitScale, Math.min(scale * factor, mFitScale * MAX_SCALE));
        factor = target / scale;
        mMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /** Keeps the image over the view: centred when smaller, without gaps at the edges when larger. */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float dx = 0;
        float dy = 0;
        // An axis no wider than the view is centred; a wider one is moved only as far as needed to
        // close a gap at its left or right edge.
        if (mRect.width() <= getWidth()) {
            dx = (getWidth() - mRect.width()) / 2f - mRect.left;
        } else if (mRect.left > 0) {
            dx = -mRect.left;
        } else if (mRect.right < getWidth()) {
            dx = getWidth() - mRect.right;
        }
        if (mRect.height() <= getHeight()) {
            dy = (getHeight() - mRect.height()) / 2f - mRect.top;
        } else if (mRect.top > 0) {
            dy = -mRect.top;
        } else if (mRect.bottom < getHeight()) {
            dy = getHeight() - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector gets no events, so the fingers' motion
        // is not also taken as a scroll or a tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always returns true, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
