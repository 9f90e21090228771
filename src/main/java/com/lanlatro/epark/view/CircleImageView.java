/*
 * Draws the drawable cut to a circle centred in the padded area, scaled to cover it and centred.
 * When setLogin(true) was called, a ring of the border colour is drawn as well. Each onDraw turns
 * the drawable into a bitmap, drawing other drawables into a new bitmap. It then sets a clamped
 * BitmapShader with a centre-crop matrix and fills circles with it. onDraw never calls the
 * ImageView drawing, so scale type and image matrix have no effect.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round head picture: the image is scaled to cover the circle and drawn inside it; while the user
 * is logged in a ring of the border colour is drawn around it.
 */
public class CircleImageView extends ImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private int mBorderColor = Color.WHITE;
    /**
     * 2dp rounded to pixels, set in the constructor.
     */
    private int mBorderWidth;
    /**
     * False by default, so no ring is drawn until setLogin(true).
     */
    private boolean isLogin;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderWidth = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        // An unchanged colour skips the redraw.
        if (mBorderColor == borderColor) {
            return;
        }
        mBorderColor = borderColor;
        invalidate();
    }

    /**
     * The ring shows only for a logged-in user's picture.
     */
    public void setLogin(boolean login) {
        isLogin = login;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The shorter side sets the radius, so the circle fits inside the padded area.
        float radius = Math.min(width, height) / 2f;

        // Centre-crop the bitmap onto the circle's square.
        float size = radius * 2;
        // The larger ratio makes the image cover the whole square. For example, a 100px circle and
        // a 200x100 bitmap give max(0.5, 1.0) = 1.0, and the translation by (cx-100, cy-50)
        // centres it, cutting 50px from each side.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);

        // The image is shrunk by the border width, and the stroke is centred half a width inside
        // the radius, so the ring fills the outer band. For example, radius 50 and border 6 give
        // an image of radius 44 and a ring spanning 44 to 50.
        if (isLogin && mBorderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, mBitmapPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as plain colours, are drawn at the view's size,
        // at least 1px.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        // A new bitmap is made on every draw for drawables that are not BitmapDrawable.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
