/*
 * Paints each loaded bitmap at its own size onto a pooled or newly made ARGB bitmap through a
 * shader, drawn as a rounded rectangle. The radius is converted to pixels once, at construction.
 */
package com.lanlatro.epark.trinity.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation to rounded corners of the given radius in dp.
 */
public class RoundTransform extends BitmapTransformation {

    private final float mRadius;

    public RoundTransform(Context context, int radiusDp) {
        super(context);
        // dp to px: a radius of 8 on a density-2 screen gives 16 px.
        mRadius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The rectangle spans the whole bitmap, so only the four corners are cut; outWidth and
        // outHeight are not used.
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache key, so transforms with different radii are cached
        // apart; 16 px gives the class name followed by 16.0.
        return getClass().getName() + mRadius;
    }
}
