/*
 * Runs the push client as a sticky started service: each start command carries an operation_type
 * extra that handleIntent maps onto one EcarPushClient call, such as starting or stopping the
 * client, binding or unbinding uid and group ids, sending a push message, or reporting a message
 * as read. Binding throws, so callers reach the service only through startService intents.
 * Destroying the service stops the client.
 */
package com.synedex.pushlib.pushcore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.synedex.pushlib.util.EpushUtil;

public class EcarPushService extends Service {
    /**
     * Values for the operation_type extra read in handleIntent.
     */
    public static final int Epush_Start = 0;               //开启Epush服务
    public static final int Epush_Stop = 1;                //关闭Epush服务
    public static final int Epush_Bind_Push_Gids = 2;      //绑定组Id
    public static final int Epush_Unbind_Push_Gids = 3;    //解绑组Id
    public static final int Epush_Send_Push_Msg = 4;       //发送推送消息
    public static final int Epush_Send_Msg_Readed_State = 5;  //消息送达

    public EcarPushService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EpushUtil.loge("qob", "EcarPushService onCreate");
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * start 推送   bind组   unbind 组  发送消息
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EpushUtil.loge("qob", "EcarPushService onStartCommand");
        handleIntent(intent, flags, startId);
        return Service.START_STICKY; // 在内存下 ,服务执行完成之后服务任然保留并重启.
    }

    private void handleIntent(Intent intent, int flags, int startId) {
        // After the system restarts a START_STICKY service with no pending start, the intent is
        // null, and nothing is run.
        if (intent == null) {
            return;
        }
        // A missing extra defaults to Epush_Start, so a bare intent starts the client; unknown
        // values fall to the default case and do nothing.
        int type = intent.getIntExtra("operation_type", Epush_Start);
        switch (type) {

            case Epush_Start:
                // The application context is passed rather than the service itself.
                EcarPushClient.I().start(this.getApplicationContext());
                break;

            case Epush_Stop:
                EcarPushClient.I().stop();
                break;

            // Both ids arrive as single strings and are passed through unparsed; a missing extra
            // passes null.
            case Epush_Bind_Push_Gids:
                String uids_bind = intent.getStringExtra("uids");
                String gids_bind = intent.getStringExtra("gids");
                EcarPushClient.I().bindPushGids(uids_bind, gids_bind);
                break;

            case Epush_Unbind_Push_Gids:
                String uids_unbind = intent.getStringExtra("uids");
                String gids_unbind = intent.getStringExtra("gids");
                EcarPushClient.I().unbindPushGids(uids_unbind, gids_unbind);
                break;

            case Epush_Send_Push_Msg:
                String toUid = intent.getStringExtra("toUid");
                String toGid = intent.getStringExtra("toGid");
                // Absent send and expire times arrive as 0.
                long sendTime = intent.getLongExtra("sendTime", 0L);
                long expireTime = intent.getLongExtra("expireTime", 0L);
                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");
                String extra = intent.getStringExtra("extra");
                EcarPushClient.I().sendPushMsg(toUid, toGid, sendTime, expireTime, title, content, extra);
                break;

            case Epush_Send_Msg_Readed_State:
                String msgId = intent.getStringExtra("msgId");
                EcarPushClient.I().sendMsgReadedState(msgId);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EpushUtil.loge("qob", "EcarPushService onDestroy");
        // The client is stopped whenever the service is torn down, whatever operation last ran.
        EcarPushClient.I().stop();
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        EpushUtil.loge("qob", "EcarPushService onRebind");
        super.onRebind(intent);
    }
}
