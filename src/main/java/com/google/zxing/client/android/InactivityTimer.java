/*
 * Finishes the activity after five minutes without a call to onActivity. Each call cancels the
 * pending finish and posts a fresh one on the main looper. onPause and shutdown cancel it, and
 * onResume starts a new five-minute wait.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码界面一段时间（5 分钟）没有扫到码就关闭，免得相机一直开着耗电
 */
public final class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    /**
     * 有扫码动作时重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one finish pending, so the delay always counts from the
        // latest call.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
