package com.lanlatro.epark.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanlatro.epark.ParkApplication;

public class TagUtil {

    private static final String TAG = "TagUtil";
    /**
     * One shared toast is reused, so rapid calls replace the text instead of queueing many toasts
     * that stay on screen a long time.
     */
    static Toast toast;

    /**
     * 显示toast
     *
     * @param content 显示内容
     */
    public static void showToast(Context context, String content) {
        // The context argument is ignored; the shared toast always uses the application instance.
        showToast(content);
    }

    /**
     * 显示toast
     *
     * @param content 显示内容
     */
    public static void showToast(String content) {
        //防止 Toast重复显示 时间太久；重复toast的解决方案：使用一个toast
        if (toast == null) {
            // Built from the application context, so the cached toast holds no reference to an
            // activity.
            toast = Toast.makeText(ParkApplication.getInstance(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示调试信息
     *
     * @param info 信息内容
     */
    public static void showLogDebug(String info) {
        Log.i(TAG, info);
    }

    /**
     * 显示调试信息
     *
     * @param classs 类型
     * @param info   信息内容
     */
    public static void showLogDebug(Class classs, String info) {
        // Logged at error level, prefixed with the caller's class name as "<name>--".
        Log.e(TAG, "<" + classs.getName() + ">--" + info);
    }

    /**
     * 显示调试信息
     *
     * @param info 信息内容
     */
    public static void showLogError(String info) {
        Log.i(TAG, info);
    }

    /**
     * 显示调试信息
     *
     * @param classs 类型
     * @param info   信息内容
     */
    public static void showLogError(Class classs, String info) {
        Log.i(TAG, "<" + classs.getName() + ">--" + info);
    }
}
