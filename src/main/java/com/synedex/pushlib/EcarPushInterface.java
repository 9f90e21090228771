/*
 * Public facade of the push SDK that turns each call into a command for EcarPushService, with the
 * command's arguments attached as named extras. The constants name the broadcast actions and extra
 * keys that listeners such as EPushReceiver use. init checks EpushUtil.shouldInit and then starts
 * the service only when ClientConfig already holds a host and username. Each method returns
 * silently on a null context and returns nothing to the caller.
 */
package com.synedex.pushlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.pushlib.pushcore.ClientConfig;
import com.synedex.pushlib.pushcore.EcarPushService;
import com.synedex.pushlib.util.EpushUtil;

public class EcarPushInterface {
    /**
     * EPushReceiver registers for these two actions and reads EXTRA_PUSH_MESSAGE_CONTENT, so
     * renaming them changes what it receives.
     */
    public static final String ACTION_MESSAGE_RECEIVED = "com.ecarpush.MESSAGE_RECEIVED";
    public static final String ACTION_MESSAGE_ACK = "com.ecarpush.MESSAGE_ACK";
    public static final String EXTRA_PUSH_MESSAGE_CONTENT = "push_message_content";
    public static final String EXTRA_PUSH_MESSAGE_CMDTYPE = "push_message_cmdtype";

    /**
     * 将sdk初始化及server配置信息绑定，在sdk相关功能前执行，建议在application里调用
     */
    public static void init(Context context) {
        EpushUtil.loge("qob", "EcarPushInterface init");
        // When shouldInit returns false nothing is started, even if a config is present.
        boolean result = EpushUtil.shouldInit(context);
        if (!result) {
            return;
        }
        if (context != null) {
            // Host and username read here are the ones set through ClientConfig's setters, as
            // EPusher.login does before calling init.
            ClientConfig clientConfig = ClientConfig.build(context);
            if (clientConfig != null) {
                // 连接自动登录，必须同时设置username用户标识

                String host = clientConfig.getServerHost();
                String username = clientConfig.getUserName();
                // Without both values the service is not started here, and the caller must call
                // startPush itself.
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(username)) {
                    startPush(context);
                }
            }
        }
    }

    /**
     * 开启推送功能，配置好ClientConfig的目标参数后调用
     */
    public static void startPush(Context context) {
        if (context == null) {
            return;
        }
        // Every operation is a startService call to EcarPushService, chosen by "operation_type".
        Intent serviceIntent = new Intent(context, EcarPushService.class);
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Start);
        // On Android 8 and later startService throws IllegalStateException while the app is in the
        // background, so these calls depend on the app's state.
        context.startService(serviceIntent);
    }

    /**
     * 关闭推送功能
     */
    public static void stopPush(Context context) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EcarPushService.class);
        // Stopping is also a startService call carrying Epush_Stop, not a stopService call.
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Stop);
        context.startService(serviceIntent);
    }

    /**
     * 绑定uid和gids的从属关系
     */
    public static void bindPushGids(Context context, String uids, String gids) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EcarPushService.class);
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Bind_Push_Gids);
        // uids and gids are passed as single strings; any list format inside them is left to the
        // service.
        serviceIntent.putExtra("uids", uids);
        serviceIntent.putExtra("gids", gids);
        context.startService(serviceIntent);
    }

    /**
     * 解除uid和gids的从属关系
     */
    public static void unbindPushGids(Context context, String uids, String gids) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EcarPushService.class);
        // Mirrors bindPushGids with only the command changed.
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Unbind_Push_Gids);
        serviceIntent.putExtra("uids", uids);
        serviceIntent.putExtra("gids", gids);
        context.startService(serviceIntent);
    }

    /**
     * 发起推送接口
     */
    public static void sendPushMsg(Context context,
                                   String toUid, String toGid, long sendTime, long expireTime,
                                   String title, String content, String extra) {
        if (context == null) {
            return;
        }

        Intent serviceIntent = new Intent(context, EcarPushService.class);
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Send_Push_Msg);

        // Null arguments are stored as null extras rather than rejected; only the context is
        // checked.
        serviceIntent.putExtra("toUid", toUid);
        serviceIntent.putExtra("toGid", toGid);
        // sendTime and expireTime go in as long extras, so the service has to read them as longs.
        serviceIntent.putExtra("sendTime", sendTime);
        serviceIntent.putExtra("expireTime", expireTime);
        serviceIntent.putExtra("title", title);
        serviceIntent.putExtra("content", content);
        serviceIntent.putExtra("extra", extra);
        context.startService(serviceIntent);
    }

    /**
     * 发送消息已读状态接口
     */
    public static void sendMsgReadedState(Context context, String msgId) {
        if (context == null) {
            return;
        }
        Intent serviceIntent = new Intent(context, EcarPushService.class);
        serviceIntent.putExtra("operation_type", EcarPushService.Epush_Send_Msg_Readed_State);
        // msgId identifies the message whose read state is reported.
        serviceIntent.putExtra("msgId", msgId);
        context.startService(serviceIntent);
    }
}
