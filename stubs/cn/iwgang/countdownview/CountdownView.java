// Stand-in for the iwgang CountdownView, written for this project: a TextView that counts down
// from the time it is started with, shows the rest as HH:mm:ss, and calls its interval and end
// listeners.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long mEndAt;
    private boolean mRunning;
    private OnCountdownEndListener mOnCountdownEndListener;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private long mInterval;
    private long mLastIntervalRemain;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            long remain = mEndAt - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                mRunning = false;
                show(0);
                if (mOnCountdownEndListener != null) mOnCountdownEndListener.onEnd(CountdownView.this);
                return;
            }
            show(remain);
            if (mOnCountdownIntervalListener != null && mInterval > 0 && mLastIntervalRemain - remain >= mInterval) {
                mLastIntervalRemain = remain;
                mOnCountdownIntervalListener.onInterval(CountdownView.this, remain);
            }
            // The next tick comes when the shown second changes.
            long delay = remain % 1000;
            postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        show(0);
    }

    /** Counts down millisecond milliseconds from now. */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            show(0);
            return;
        }
        mEndAt = SystemClock.elapsedRealtime() + millisecond;
        mLastIntervalRemain = millisecond;
        mRunning = true;
        show(millisecond);
        long delay = millisecond % 1000;
        postDelayed(mTick, delay == 0 ? 1000 : delay);
    }

    /** Stops counting; the time shown stays. */
    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    /** Calls the listener each time interval milliseconds more have run down. */
    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener onCountdownIntervalListener) {
        mInterval = interval;
        mOnCountdownIntervalListener = onCountdownIntervalListener;
    }

    private void show(long remain) {
        // Whole seconds are rounded up, so 0 shows only at the end.
        long seconds = (remain + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }
}
