/*
 * Helpers for the push library: error logging, deciding whether the current process is the app's
 * main process, and text for TcpConnection's socket failure codes.
 */
package com.synedex.pushlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.synedex.pushlib.pushcore.TcpConnection;

import java.util.List;

public class EpushUtil {

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 只在应用的主进程里初始化推送
     */
    public static boolean shouldInit(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list are handled the same way.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            // Without a process list, init goes ahead rather than leaving push unstarted.
            return true;
        }
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid) {
                // The main process is the one named exactly after the package; a process named
                // "pkg:remote" returns false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // 找不到当前进程时按主进程处理
        return true;
    }

    /**
     * TcpConnection.Socket_Fail_* 的说明
     */
    public static String getError(int errorType) {
        switch (errorType) {
            case TcpConnection.Socket_Fail_Connect_Other:
                return "建立连接的过程中出错";
            case TcpConnection.Socket_Fail_Connect_TimeOut:
                return "建立连接超时";
            case TcpConnection.Socket_Fail_Stream_Get:
                return "获取流失败";
            case TcpConnection.Socket_Fail_Stream_Read:
                return "读流消息的时候失败";
            case TcpConnection.Socket_Fail_Inpust_Stream_Null:
                return "连接的输入流为null";
            case TcpConnection.Socket_Fail_Send_On_Disconn:
                return "未连接时发送消息";
            default:
                // Codes not listed keep their number in the text: 99 gives "未知错误 99".
                return "未知错误 " + errorType;
        }
    }
}
