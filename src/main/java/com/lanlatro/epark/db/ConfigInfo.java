/*
 * Collects broadcast action strings, preference key names and flag values, plus static helpers
 * that read and write the app's default SharedPreferences and show a centred toast. Every getter
 * fetches the default preferences for the given context and returns either the stored value or a
 * fixed default, so nothing is cached between calls. Setters obtain an editor through getEditor
 * and commit synchronously. Because keys are matched literally, the values read here depend on
 * other code writing under the same key strings.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

public class ConfigInfo {
    /**
     * Senders and receivers match intents on the exact action text, so changing any of these
     * strings stops receivers registered for the old text from firing.
     */
    public final static String BROADCART_MAP_FLAG_ACTION = "com.lanlatro.epark.pub.map.acition";// 停车场flag广播 
    public final static String PARK_SUCCESS_ACTION = "com.lanlatro.epark.pub.park.success.acition";// 停车成功
    public final static String RECHARGE_RECEIVER_ACTION = "com.lanlatro.epark.pub.recharge.acition";// 支付结束后结束当前界面
    public final static String LEAVE_RECEIVER_ACTION = "com.lanlatro.epark.pub.leave.acition";// 离开停车场
    public final static String REFRESH_PARK_DATA_ACTION_NOW = "com.lanlatro.epark.pub.park.park.refresh.acition";// 刷新停车场flag数据
    /**
     * Its prefix differs from the other actions, but only the exact string matters for matching.
     */
    public final static String SERVICE_RECEIVER_ACTION = "com.szchmtech.parkingfee.services.acition";// 关闭所有的Service

    // 数据库 开关
    public final static String NOTIFICATION_CLOCK = "notifition_clock"; // 闹钟
    /**
     * These are keys in the default preferences; renaming one makes previously saved values
     * unreachable, and the getters then return their defaults.
     */
    public final static String NOTIFICATION_GETCLOCK = "notifition_daojishi"; // 倒计时
    public final static String NOTIFICATION_BELL = "notifition_bell";// 铃声
    public final static String NOTIFICATION_SHACK = "notifition_shack"; // 震动   
    public final static String NOTIFICATION_MESSAGE = "notifition_message"; // 消息
    public final static String NOTIFICATION_REMINDTIME = "notifition_remindtime"; // 提醒时间
    /**
     * Read by getRepickText, which returns "永不" when the key is absent.
     */
    public final static String NOTIFICATION_REPICK = "notifition_repick";
    /**
     * This is a broadcast action, not a preference key, despite being grouped with the keys.
     */
    public static final String CLOCK_SHOW_ACTION = "com.lanlatro.epark.pub.park.clock.show.acition";//闹钟开关
    /**
     * Read by getSysNati, which returns an empty string when the key is absent.
     */
    public final static String SYSTEM_BELL = "systembell";//系统铃声
    public final static String NOTIFICATION_MESSAGEBELL = "notifition_messagebell";// 消息提示铃声 
    public final static String NOTIFICATION_BELLSHACK = "notifition_bellshack";// 报警提示铃声震动  

    public static final String CONSTANT_FLAG_PARK_ACTION = "CONSTANT_FLAG_PARK_ACTION";// 停车场flag 

    /**
     * 自动缴费字段
     */
    public static final String FLAG_AUTO_PAY = "flag_auto_pay";
    /**
     * Auto-pay off is stored as 2, not 0; getAutoPay returns FLAG_AUTO_FALSE for a missing key,
     * and a stored 0 matches neither constant.
     */
    public static final int FLAG_AUTO_TRUE = 1;
    public static final int FLAG_AUTO_FALSE = 2;
    /**
     * 推送消息
     */
    public static final String FLAG_PUSH_MESSAGE = "flag_push_message";

    /**
     * 是否需要登入
     */
    public static final int LOGIN_NO = 0;// 不需要
    /**
     * These login constants are not read by any method of this class.
     */
    public static final int LOGIN_NEED = 1;// 需要

    /**
     * Toast 提示信息
     *
     * @param context 上下文
     * @param msg     提示信息
     */
    public static void showMessAge(Context context, String msg) {
        // Shows a long-duration toast centred with zero offsets; Toast needs a thread with a
        // Looper, normally the main thread.
        Toast mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 获取SYSTEM_BELL信息
     *
     * @param context 上下文
     * @return
     */
    public static String getSysNati(Context context) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns an empty string when no system bell has been saved.
        return settings.getString(ConfigInfo.SYSTEM_BELL, "");
    }

    /**
     * 获取NOTIFICATION_REMINDTIME信息
     *
     * @param context 上下文
     * @return
     */
    public static String getRemindText(Context context) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The default is display text, so any code comparing the result must use exactly the same
        // string.
        return settings.getString(ConfigInfo.NOTIFICATION_REMINDTIME, "最后15分钟提醒");
    }

    /**
     * 获取NOTIFICATION_REPICK信息
     *
     * @param context 上下文
     * @return
     */
    public static String getRepickText(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getString(ConfigInfo.NOTIFICATION_REPICK, "永不");
    }

    /**
     * 获取NOTIFICATION_GETCLOCK信息
     *
     * @param context 上下文
     * @return
     */
    public static boolean getClockFaction(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true, so the countdown counts as on until it is explicitly saved as false.
        return settings.getBoolean(ConfigInfo.NOTIFICATION_GETCLOCK, true);
    }

    /**
     * 获取NOTIFICATION_BELL信息
     *
     * @param context 上下文
     * @return
     */
    public static String getBellText(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Returns "默认" as display text when no bell has been chosen.
        return settings.getString(ConfigInfo.NOTIFICATION_BELL, "默认");
    }

    /**
     * 获取SharedPreferences.Editor
     *
     * @param context 上下文
     * @return
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Each call returns a new editor, and its changes persist only after commit or apply is
        // called on that same editor.
        return settings.edit();
    }

    /**
     * 查询NOTIFICATION_CLOCK
     *
     * @param context
     * @return
     */
    public static boolean getBoolClock(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Defaults to true, as do the shake, message, message-bell and bell-shake getters below.
        return settings.getBoolean(ConfigInfo.NOTIFICATION_CLOCK, true);
    }

    /**
     * 查询NOTIFICATION_SHACK
     *
     * @param context
     * @return
     */
    public static boolean getBoolShack(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getBoolean(ConfigInfo.NOTIFICATION_SHACK, true);
    }

    /**
     * 查询NOTIFICATION_MESSAGE
     *
     * @param context
     * @return
     */
    public static boolean getBoolMessage(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        return settings.getBoolean(ConfigInfo.NOTIFICATION_MESSAGE, true);
    }

    /**
     * 获取自动缴费的标志
     *
     * @return
     */
    public static int getAutoPay(Context context) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key yields FLAG_AUTO_FALSE (2), so auto-pay is off by default.
        return settings.getInt(ConfigInfo.FLAG_AUTO_PAY, FLAG_AUTO_FALSE);
    }

    /**
     * 设置自动缴费标志
     *
     * @param autoFlag
     */
    public static void setAutoPay(Context context, int autoFlag) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(ConfigInfo.FLAG_AUTO_PAY, autoFlag);
        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    /**
     * 获取是否推送消息的标志
     *
     * @return
     */
    public static boolean getPushMessage(Context context) {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Push messages count as enabled until set to false.
        return settings.getBoolean(ConfigInfo.FLAG_PUSH_MESSAGE, true);
    }

    /**
     * 设置是否推送消息的标志
     *
     * @param open
     */
    public static void setPushMessage(Context context, boolean open) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(ConfigInfo.FLAG_PUSH_MESSAGE, open);
        // Synchronous write, like setAutoPay.
        editor.commit();
    }
    /**
     * 查询NOTIFICATION_MESSAGEBELL
     *
     * @param context
     * @return
     */
    public static boolean getBoolMessageBell(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // Same key family as NOTIFICATION_MESSAGE but stored independently.
        return settings.getBoolean(ConfigInfo.NOTIFICATION_MESSAGEBELL, true);
    }
    /**
     * 查询NOTIFICATION_BELLSHACK
     *
     * @param context
     * @return
     */
    public static boolean getBoolBellShack(Context context) {
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        // True when the key is absent.
        return settings.getBoolean(ConfigInfo.NOTIFICATION_BELLSHACK, true);
    }
}
