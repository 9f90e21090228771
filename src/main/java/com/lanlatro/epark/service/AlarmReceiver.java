/*
 * Reacts to an alarm broadcast by posting a status-bar notification that opens MainActivity and,
 * when the vibration setting is on, vibrating the device for about 3 seconds. The notification
 * uses id 0, the same id UpdateService posts its reminders under, so each new one replaces
 * whichever is showing.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

/**
 * @category 停车闹钟接收Receive类
 */
public class AlarmReceiver extends BroadcastReceiver {
//	用于清除通知栏的通知
    NotificationManager m_NotificationManager;

    /**
     * @description 接收广播类
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        m_NotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        showNotification(context);
        // Vibration is an opt-in setting read from ConfigInfo; the notification is posted whatever
        // it says.
        if (ConfigInfo.getBoolShack(context)) {

            Vibrator mVibrator;
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Repeat index 0 loops the pattern until cancel, so the vibration is stopped
            // explicitly 3 seconds later, without holding up the main thread.
            mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
            new Handler(Looper.getMainLooper()).postDelayed(mVibrator::cancel, 3000);

        }


    }

    /**
     * 定时后通知栏事件
     */
    private void showNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addCategory("window");
        // With request code 0 and flags 0, repeated alarms get the same matching PendingIntent, so
        // tapping any of them starts MainActivity the same way.
        PendingIntent m_PendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setVibrate(new long[]{100, 250, 100, 500})
                .setTicker("您的停车时间马上就要结束了.....")
                .setContentTitle("通知")
                .setContentText(context.getString(R.string.app_name))
                .setContentIntent(m_PendingIntent).getNotification();
        // Auto-cancel removes the notification once tapped, and the default sound is added on top
        // of the explicit vibrate pattern.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        notify.defaults |= Notification.DEFAULT_SOUND;
        nm.notify(0, notify);
    }


    private void cancelNotification() {
        if (m_NotificationManager != null) {
            m_NotificationManager.cancelAll();
        }
    }
}
