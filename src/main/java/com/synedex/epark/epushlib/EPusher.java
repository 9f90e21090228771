/*
 * Static entry point that wires an app to the push SDK: config stores the server host, port and
 * name, and login checks them, writes them with the username into ClientConfig and starts the push
 * service, while logout stops it. config must run before login, or login returns false.
 * Registering a receiver lazily creates one shared EPushReceiver and binds it to the application
 * context, so it outlives any single activity.
 */
package com.synedex.epark.epushlib;

import android.content.Context;
import android.text.TextUtils;

import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.synedex.pushlib.EcarPushInterface;
import com.synedex.pushlib.pushcore.ClientConfig;

public class EPusher {
    private static String sServerHost;
    private static int sServerPort;
    private static String sServerName;//current system name
    /**
     * Created on first registration and reused afterward, so unregister acts on the same instance
     * that was registered.
     */
    private static volatile EPushReceiver sEPushReceiver;

    /**
     * 在登录成功前进行一次配置
     *
     * @param serverHost 服务器ip地址
     * @param serverPort 服务器端口号
     * @param serverName 服务器名称
     */
    public static void config(String serverHost, int serverPort, String serverName) {
        sServerHost = serverHost;
        sServerPort = serverPort;
        sServerName = serverName;
    }

    /**
     * 注册广播监听
     */
    public static synchronized void registerReceiver(Context context, EPushReceiver.OnHandleDataCallback callback) {
        if (sEPushReceiver == null) {
            sEPushReceiver = new EPushReceiver();
        }
        sEPushReceiver.registerReceiver(context.getApplicationContext(), callback);
    }

    /**
     * 取消注册广播
     */
    public static synchronized void unregisterReceiver(Context context) {
        if (sEPushReceiver != null) {
            sEPushReceiver.unregisterReceiver(context.getApplicationContext());
        }
    }

    /**
     * 登录
     */
    public static boolean login(Context context, String username) {
        // sServerPort defaults to 0, which passes this check; only a negative port fails it.
        if (context == null || TextUtils.isEmpty(username) || TextUtils.isEmpty(sServerHost) || TextUtils.isEmpty(sServerName) || sServerPort < 0) {
            return false;
        }
        Context application = context.getApplicationContext();
        // The username serves as the login name, the display name and the password in the stored
        // config.
        ClientConfig.build(application)
                .setServerHost(sServerHost)
                .setServerPort(sServerPort)
                .setSysName(sServerName)
                .setUserLoginName(username)
                .setUserName(username)
                .setUserPassword(username);

        // init may itself start the service when host and username are set, so the start can be
        // requested twice in one login.
        EcarPushInterface.init(application);
        EcarPushInterface.startPush(context.getApplicationContext());
        return true;
    }

    /**
     * 注销
     */
    public static void logout(Context context) {
        EcarPushInterface.stopPush(context.getApplicationContext());
    }
}
