/*
 * Listens for two broadcasts and forwards them to the EcarPushClient singleton: the heartbeat
 * action runs a health check, and a connectivity change runs a reconnect unless the client reports
 * a manual stop. startAlarm and cancelAlarm schedule that heartbeat as a one-shot wakeup alarm
 * whose PendingIntent carries the same action, so each new schedule first removes the previous
 * one. hasNetwork reports whether an active network is both connected and available.
 */
package com.synedex.pushlib.pushcore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.synedex.pushlib.util.EpushUtil;

public class EcarPushReceiver extends BroadcastReceiver {
    public static final String ACTION_HEALTH_CHECK = "com.ecarpush.HEALTH_CHECK";
    public static NetworkInfo.State STATE = NetworkInfo.State.UNKNOWN;
  
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_HEALTH_CHECK.equals(action)) { //处理心跳
            EpushUtil.loge("qob", "EcarPushReceiver 处理心跳"+" "+Thread.currentThread().getName());
            if(EcarPushClient.I != null){
                EcarPushClient.I().healthCheck();
            }
        }else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {   //处理网络变化
            EpushUtil.loge("qob", "EcarPushReceiver 处理网络变化");
            // A manual stop suppresses reconnecting on every network change, including one that
            // restores connectivity.
            if (!EcarPushClient.I().isDiyStop()) {//手动停止时，不重连
                EcarPushClient.I().reConn();
            } else {
                EpushUtil.loge("qob", "手动停止, 不重连");
            }
        }
    }

    /**
     * Last interval passed to startAlarm; the value is added to elapsedRealtime, so it is in
     * milliseconds and the default 300000 is five minutes.
     */
    public static int delay = 300000;

    /**
     * 开始心跳计时
     */
    static void startAlarm(Context context, int second) {
        cancelAlarm(context);
        Intent it = new Intent(ACTION_HEALTH_CHECK);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, it, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set schedules a single delivery, so each later heartbeat needs another startAlarm call.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime() + second,pi);
        delay = second;
    }

    /**
     * 取消心跳计时
     */
    static void cancelAlarm(Context context) {
        Intent it = new Intent(ACTION_HEALTH_CHECK);
        // Built with the same action and request code 0 as in startAlarm, so cancel matches and
        // removes that pending alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, it, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    /**
     * 网络是否可用
     *
     * @return 是否可用
     */
    public static boolean hasNetwork(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected()) {
                    // Returns false for a null context, no active network, or a network that is
                    // not yet connected.
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }


}
