/*
 * Darkens the camera preview outside the framing rectangle that CameraManager computes. Nothing is
 * drawn until setCameraManager is called, or while the manager has no rectangle. drawViewfinder
 * and setCameraManager only schedule a redraw.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * 盖在相机预览上的遮罩，只露出扫描框
 */
public final class ViewfinderView extends View {

    /**
     * ARGB black with alpha 0x60 out of 0xFF, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(MASK_COLOR);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /**
     * 重新画遮罩
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Four rectangles cover the view around the frame: a full-width band above it, left and
        // right strips at the frame's height, and a full-width band below. The frame itself stays
        // uncovered. For example, with width 1080 and the frame from x 180 to 900, the side strips
        // span 0–180 and 900–1080.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
    }
}
