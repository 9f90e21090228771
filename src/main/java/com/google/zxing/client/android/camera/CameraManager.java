/*
 * Owns the one Camera that Camera.open returns, and the geometry that links the screen to the
 * preview frames. openDriver must come first: it sets the preview surface, screen size, display
 * rotation and preview size. startPreview, requestPreviewFrame and requestAutoFocus act only while
 * the camera is open and previewing, and closeDriver releases it. The framing rectangle and its
 * mapping into preview-frame coordinates are computed lazily and cached; both caches are cleared
 * when the camera is opened or closed. Every public method but buildLuminanceSource is
 * synchronized, and that one reads the rectangle through a synchronized getter.
 */
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理：打开后摄像头、预览、闪光灯、自动对焦，取预览帧，
 * 并给出扫描框在屏幕上和在预览帧里的位置。
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /** 扫描框边长，与扫码界面的扫描框一致 */
    private static final int FRAME_SIDE_DP = 240;
    /** 预览尺寸不超过 1080p */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private Camera camera;
    private Point screenResolution;
    private Point cameraResolution;
    /** 预览画面相对屏幕转过的角度 */
    private int displayOrientation;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Lets startPreview and stopPreview skip repeated calls, and gates the frame and focus
     * requests.
     */
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * 打开摄像头并设置预览参数
     *
     * @throws IOException 没有可用的摄像头或预览设置失败
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A camera that is already open is reused, and only its surface and parameters are set
        // again.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open with no argument opens the first back-facing camera, and returns null if
            // there is none.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("没有可用的后置摄像头");
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
        // getRotation is 0..3, so times 90 gives degrees. Adding 360 before the modulo keeps the
        // result non-negative. For example, a camera mounted at 90 in portrait (rotation 0) gives
        // 90, and in landscape (rotation 1) gives (90 − 90 + 360) % 360 = 0.
        displayOrientation = (cameraOrientation() - display.getRotation() * 90 + 360) % 360;

        Camera.Parameters parameters = theCamera.getParameters();
        // findPreviewSize reads screenResolution, so the screen size must be set before this call.
        cameraResolution = findPreviewSize(parameters);
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Auto focus is set only if it is listed. requestAutoFocus checks for this mode and does
        // nothing without it.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        theCamera.setParameters(parameters);
        theCamera.setDisplayOrientation(displayOrientation);
        // Cleared so that both rectangles are recomputed from the new screen and preview sizes.
        framingRect = null;
        framingRectInPreview = null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears a pending one-shot callback, so no frame from the stopped preview reaches a
            // handler.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 开关闪光灯（手电筒模式），摄像头不支持时不变
     */
    public synchronized void setTorch(boolean newSetting) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Cameras that do not list torch mode are left untouched, for turning off as well as on.
        if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Skips setParameters when the mode already matches, as with each bright reading while the
        // torch is already off.
        if (!mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 取下一帧预览：帧数据作为 obj，宽高作为 arg1、arg2，以消息 message 发给 handler
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // Captured now, so the message carries the size that was in effect when the frame was
            // requested.
            final Point size = cameraResolution;
            // A one-shot callback delivers only the next frame. The decode loop asks again after
            // each frame it fails to decode.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null) {
                        // arg1 and arg2 are the frame's width and height, which the receiver needs
                        // to index the raw bytes.
                        handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * 对焦一次，对焦结束后以消息 message 通知 handler
     */
    public synchronized void requestAutoFocus(final Handler handler, final int message) {
        // Focuses only in auto mode, which openDriver sets when the camera supports it.
        if (camera != null && previewing
                && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            handler.obtainMessage(message, success).sendToTarget();
                        }
                    }
                });
            } catch (RuntimeException e) {
                // The failure is logged and no message is sent, so no further focus is scheduled
                // from an AUTO_FOCUS message.
                Log.w(TAG, "autoFocus failed", e);
            }
        }
    }

    /**
     * 扫描框在屏幕上的位置，居中；摄像头未打开时为 null
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (screenResolution == null) {
                return null;
            }
            // The cast truncates: 240 dp at density 2.75 gives 660 px.
            int side = (int) (FRAME_SIDE_DP * context.getResources().getDisplayMetrics().density);
            // Capped at the shorter screen side so the square fits. For example, 720 on a
            // 1080×1920 screen stays 720.
            side = Math.min(side, Math.min(screenResolution.x, screenResolution.y));
            // Centred on the screen. With 1080×1920 and a side of 720: left = (1080 − 720) / 2 =
            // 180 and top = (1920 − 720) / 2 = 600, giving Rect(180, 600, 900, 1320).
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 扫描框在预览帧里的位置
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            Rect rect;
            // At 90 or 270 degrees, screen y maps to frame x and screen x to frame y. With a
            // 1080×1920 screen, a 1920×1080 preview and the frame (180, 600, 900, 1320), this
            // gives Rect(600, 180, 1320, 900). Integer division truncates each edge.
            if (displayOrientation % 180 != 0) {
                // 预览帧是横的，屏幕上的纵向对应帧的横向
                rect = new Rect(frame.top * cameraResolution.x / screenResolution.y,
                        frame.left * cameraResolution.y / screenResolution.x,
                        frame.bottom * cameraResolution.x / screenResolution.y,
                        frame.right * cameraResolution.y / screenResolution.x);
            } else {
                // With no rotation, each axis is scaled by its own ratio of preview size to screen
                // size.
                rect = new Rect(frame.left * cameraResolution.x / screenResolution.x,
                        frame.top * cameraResolution.y / screenResolution.y,
                        frame.right * cameraResolution.x / screenResolution.x,
                        frame.bottom * cameraResolution.y / screenResolution.y);
            }
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 用预览帧中扫描框内的部分构造亮度源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // Falls back to the whole frame when there is no rectangle or it would reach past the
        // frame's delivered width or height.
        if (rect == null || rect.right > width || rect.bottom > height) {
            // The last argument, false, means the image is not mirrored horizontally.
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    /**
     * 后置摄像头的安装角度，查不到时按常见的 90 度
     */
    private static int cameraOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the orientation of the first back-facing camera in index order.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return info.orientation;
            }
        }
        // Used when no back-facing camera is found.
        return 90;
    }

    /**
     * 选宽高比最接近屏幕、且不超过 1080p 的最大预览尺寸
     */
    private Point findPreviewSize(Camera.Parameters parameters) {
        // The long side over the short side, so the ratio does not depend on orientation.
        // 1080×1920 gives about 1.778.
        float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                / Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                // Sizes over the pixel limit are skipped, and so are zero heights, which would
                // divide by zero below.
                if (pixels > MAX_PREVIEW_PIXELS || size.height == 0) {
                    continue;
                }
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                // A difference within 0.01 of the best counts as a tie, and ties go to the larger
                // size. For a 1.778 screen, 1280×720 is taken first, then 1920×1080 replaces it
                // with the same ratio and more pixels, and 1440×1080 (off by 0.444) never wins.
                if (best == null || diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && pixels > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            // With no listed candidate, the camera's current preview size is kept.
            best = parameters.getPreviewSize();
        }
        return new Point(best.width, best.height);
    }
}
