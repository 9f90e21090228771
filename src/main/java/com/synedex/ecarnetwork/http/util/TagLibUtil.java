/*
 * Sends the network library's debug and error messages to Logcat under one tag, but only while
 * ConstantsLib.DEBUG is on, and shows short toasts.
 */
package com.synedex.ecarnetwork.http.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * 网络库的日志和提示
 */
public class TagLibUtil {
    private static final String TAG = "ecarnetwork";

    public static void showLogDebug(String msg) {
        if (ConstantsLib.DEBUG) {
            // String.valueOf turns a null message into the text "null", so Log.d is never handed
            // null.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void showLogError(String msg) {
        if (ConstantsLib.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void showToast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
