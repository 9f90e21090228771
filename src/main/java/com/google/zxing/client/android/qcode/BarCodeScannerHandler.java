/*
 * Runs the scan loop between the main looper and a separate decode thread. The constructor starts
 * the decode thread and the preview, then requests one frame. Each frame is decoded on the decode
 * thread and answered with DECODE_SUCCEDED or DECODE_FAILED on the main looper. A failure requests
 * the next frame while the state is PREVIEW. A success moves to SUCCESS and passes the result to
 * IBarCode, and scanning resumes only on RESTART_PREVIEW. Auto focus repeats every two seconds
 * during PREVIEW. quitSynchronously moves to DONE, stops the preview and the decode thread, and
 * drops pending results.
 */
package com.google.zxing.client.android.qcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码流程：在解码线程里逐帧解码预览，解出后交给 IBarCode.handleDecode，
 * 收到 RESTART_PREVIEW 后继续扫描。消息见 IConstants。
 */
public final class BarCodeScannerHandler extends Handler {

    private static final String TAG = BarCodeScannerHandler.class.getSimpleName();
    /**
     * Bundle keys that decode writes on the decode thread and handleMessage reads on the main
     * looper.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";
    /** 两次自动对焦的间隔 */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    /**
     * PREVIEW means frames are being requested and decoded. SUCCESS means a result was delivered
     * and the loop waits for RESTART_PREVIEW. DONE means the handler has quit and requests nothing
     * more.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final IBarCode barCode;
    private final CameraManager cameraManager;
    private final ViewfinderView viewfinderView;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            // Checked when the task runs, because the state may have left PREVIEW during the
            // two-second delay.
            if (state == State.PREVIEW) {
                cameraManager.requestAutoFocus(BarCodeScannerHandler.this, IConstants.AUTO_FOCUS);
            }
        }
    };

    public BarCodeScannerHandler(IBarCode barCode, CameraManager cameraManager, ViewfinderView viewfinderView) {
        super(Looper.getMainLooper());
        this.barCode = barCode;
        this.cameraManager = cameraManager;
        this.viewfinderView = viewfinderView;
        decodeThread = new HandlerThread("BarCodeDecode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper());
        // SUCCESS is set first because restartPreviewAndDecode acts only from SUCCESS, so the call
        // below starts the first cycle.
        state = State.SUCCESS;
        // The preview must run before requestPreviewFrame, which does nothing otherwise. The
        // camera must already be open through openDriver.
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case IConstants.RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case IConstants.DECODE_SUCCEDED:
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                Bitmap barcode = null;
                // Stays 1.0 when the message carries no bundle.
                float scaleFactor = 1.0f;
                if (bundle != null) {
                    barcode = bundle.getParcelable(BARCODE_BITMAP);
                    scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
                }
                // The state is already SUCCESS, so a late DECODE_FAILED or AUTO_FOCUS message
                // requests nothing until RESTART_PREVIEW.
                barCode.handleDecode((Result) message.obj, barcode, scaleFactor);
                break;
            case IConstants.DECODE_FAILED:
                // 没解出来，继续取下一帧
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, IConstants.DECODE);
                }
                break;
            case IConstants.AUTO_FOCUS:
                // 对焦结束，过一会儿再对焦
                if (state == State.PREVIEW) {
                    // Each completed focus schedules the next request 2000 ms later, which gives a
                    // two-second cycle while previewing.
                    postDelayed(autoFocusTask, AUTO_FOCUS_INTERVAL_MS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览和解码线程，返回后不会再有解码结果
     */
    public void quitSynchronously() {
        state = State.DONE;
        // Stopping the preview clears any pending one-shot callback, so no new frame is sent to
        // the decoder.
        cameraManager.stopPreview();
        // QUIT is queued behind any DECODE message already waiting, and it ends the decode looper.
        Message.obtain(decodeHandler, IConstants.QUIT).sendToTarget();
        // Waits at most 500 ms for the decode thread to end. On a timeout or an interrupt it
        // carries on regardless.
        try {
            // 最多等半秒
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Removes results the decode thread posted before it stopped, so the caller gets none
        // after this returns.
        removeMessages(IConstants.DECODE_SUCCEDED);
        removeMessages(IConstants.DECODE_FAILED);
        removeMessages(IConstants.AUTO_FOCUS);
        removeCallbacks(autoFocusTask);
    }

    private void restartPreviewAndDecode() {
        // Acting only from SUCCESS means a RESTART_PREVIEW during scanning, or one after
        // quitSynchronously, does nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, IConstants.DECODE);
            cameraManager.requestAutoFocus(this, IConstants.AUTO_FOCUS);
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }
        }
    }

    /**
     * 解码线程里的 Handler
     */
    private final class DecodeHandler extends Handler {

        /**
         * One reader is reused for every frame, and only the decode thread uses it.
         */
        private final MultiFormatReader multiFormatReader = new MultiFormatReader();
        /**
         * Set to false by QUIT, after which any message this handler still receives is ignored.
         */
        private boolean running = true;

        DecodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (!running) {
                return;
            }
            switch (message.what) {
                case IConstants.DECODE:
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                    break;
                case IConstants.QUIT:
                    running = false;
                    // Ending the looper lets the decode thread finish, so the join in
                    // quitSynchronously can return.
                    Looper.myLooper().quit();
                    break;
                default:
                    break;
            }
        }

        private void decode(byte[] data, int width, int height) {
            Result rawResult = null;
            // The source is cropped to the framing rectangle in the preview, or covers the whole
            // frame if there is none.
            PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // A ReaderException means no code was found in this frame. reset in finally
                    // clears the reader's state before the next frame.
                    rawResult = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // 这一帧没有码
                } finally {
                    multiFormatReader.reset();
                }
            }

            if (rawResult != null) {
                Log.d(TAG, "Found barcode: " + rawResult.getText());
                Message message = Message.obtain(BarCodeScannerHandler.this, IConstants.DECODE_SUCCEDED, rawResult);
                Bundle bundle = new Bundle();
                // The thumbnail is a scaled-down copy of the cropped area. The scale factor is
                // thumbnail width over source width, so a 720-wide crop with a 360-wide thumbnail
                // gives 0.5.
                int[] pixels = source.renderThumbnail();
                int thumbnailWidth = source.getThumbnailWidth();
                int thumbnailHeight = source.getThumbnailHeight();
                Bitmap barcode = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, thumbnailHeight,
                        Bitmap.Config.ARGB_8888);
                bundle.putParcelable(BARCODE_BITMAP, barcode);
                bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
                message.setData(bundle);
                message.sendToTarget();
            } else {
                // Sent without a payload, and the main looper answers it by requesting the next
                // frame.
                Message.obtain(BarCodeScannerHandler.this, IConstants.DECODE_FAILED).sendToTarget();
            }
        }
    }
}
