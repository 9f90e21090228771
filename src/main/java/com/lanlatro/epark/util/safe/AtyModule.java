/*
 * Shows a toast when the app's screens leave the foreground while the screen is still on.
 * Activities report their lifecycle to the single shared instance. onPause clears the foreground
 * flag and schedules a check on the main thread half a second later. If no activity of the app has
 * called onResume by then, the check records in Const.SCREEN_OFF whether the screen is off, and it
 * toasts only when the screen is on.
 */
package com.lanlatro.epark.util.safe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import com.lanlatro.epark.R;

/**
 * 界面防劫持：应用的界面离开前台（不是锁屏）时提示用户应用已转入后台
 */
public class AtyModule {

    private static final long CHECK_DELAY = 500;//界面切换的等待时间（毫秒）

    private static volatile AtyModule sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only touched from lifecycle callbacks and main-looper posts, so it is only read and written
     * on the main thread.
     */
    private boolean mForeground;

    public static AtyModule getinstance() {
        if (sInstance == null) {
            synchronized (AtyModule.class) {
                if (sInstance == null) {
                    sInstance = new AtyModule();
                }
            }
        }
        return sInstance;
    }

    public void onResume() {
        mForeground = true;
    }

    /**
     * 界面暂停后稍等：期间没有本应用的界面恢复，且屏幕未关闭，就提示转入后台
     */
    public void onPause(Activity activity) {
        mForeground = false;
        // The application context keeps the delayed task from holding on to the paused activity.
        final Context context = activity.getApplicationContext();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moving between two of the app's own screens resumes the next one within the
                // delay, so no toast appears.
                if (mForeground) return;
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                Const.SCREEN_OFF = pm != null && !pm.isInteractive();
                if (!Const.SCREEN_OFF) {
                    Toast.makeText(context, context.getString(R.string.app_name) + "已转入后台运行", Toast.LENGTH_SHORT).show();
                }
            }
        }, CHECK_DELAY);
    }
}
