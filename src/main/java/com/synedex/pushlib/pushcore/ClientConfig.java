/*
 * Keeps the push connection settings (server host and port, user name, password, system name and
 * login name) in storage managed by SPHelper, each under a fixed key. Only the debug flag and the
 * client version live in memory. build returns one lazily created instance, and its constructor
 * initialises SPHelper with the context. Each setter returns the instance so calls can be chained.
 * Each getter reads the stored value back, falling back to "" or, for the port, 7000 when nothing
 * was saved.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;

import com.synedex.pushlib.provider.SPHelper;

public class ClientConfig {

    /**
     * These strings are the storage keys; renaming one makes values saved under the old name
     * unreadable.
     */
    private static final String spEcarPushHost = "spEcarPushHost";

    private static final String spEcarPushPort = "spEcarPushPort";

    private static final String spEcarPushUserName = "spEcarPushUserName";

    private static final String spEcarPushUserPwd = "spEcarPushUserPwd";

    private static final String spEcarPushSysName = "spEcarPushSysName";

    private static final String spEcarPushLoginName = "spEcarPushLoginName";

    /**
     * Not persisted and never reassigned in this class; getClientVersion only reports it.
     */
    private String clientVersion = "v1.0";
    /**
     * Kept only in memory, so it reverts to false whenever a new instance is created.
     */
    private Boolean enableDebug = false;

    /**
     * The shared instance handed out by build.
     */
    private static ClientConfig I = null;

    /**
     * Every construction re-runs SPHelper initialisation with the given context, including direct
     * calls that bypass build.
     */
    public ClientConfig(Context ctx) {
        SPHelper.getInstance().init(ctx);
    }

    /**
     * Double-checked locking: only the first call's context reaches the constructor, and later
     * calls ignore their ctx argument.
     */
    public static ClientConfig build(Context ctx) {
        if (I == null) {
            synchronized (ClientConfig.class) {
                if (I == null) {
                    I = new ClientConfig(ctx);
                }
            }
        }
        return I;
    }

    /**
     * Picks the SPHelper overload by runtime type; null or any other type matches no branch, so
     * nothing is written and the previous value stays.
     */
    private void saveSp(String key, Object value) {
        if (value instanceof Integer) {
            SPHelper.getInstance().save(key, (Integer) value);
        } else if (value instanceof String) {
            SPHelper.getInstance().save(key, (String) value);
        } else if (value instanceof Boolean) {
            SPHelper.getInstance().save(key, (Boolean) value);
        } else if (value instanceof Long) {
            SPHelper.getInstance().save(key, (Long) value);
        }
    }

    /**
     * 获取推送服务器IP
     */
    public String getServerHost() {
        // Yields "" when no host has been saved.
        return SPHelper.getInstance().getString(spEcarPushHost, "");
    }

    /**
     * 设置推送服务器IP
     */
    public ClientConfig setServerHost(String serverHost) {
        saveSp(spEcarPushHost, serverHost);
        return this;
    }

    /**
     * 获取推送服务端口
     */
    public int getServerPort() {
        // 7000 is returned until a port has been saved.
        return SPHelper.getInstance().getInt(spEcarPushPort, 7000);
    }

    /**
     * 设置得推送服务端口
     * <p>
     * 默认：7000
     */
    public ClientConfig setServerPort(int serverPort) {
        // The int is boxed to Integer, so saveSp takes its Integer branch.
        saveSp(spEcarPushPort, serverPort);
        return this;
    }

    /**
     * 取SDK版本
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * 获取UserId
     */
    public String getUserName() {
        return SPHelper.getInstance().getString(spEcarPushUserName, "");
    }

    /**
     * 设置UserId
     */
    public ClientConfig setUserName(String userId) {
        saveSp(spEcarPushUserName, userId);
        return this;
    }

    /**
     * 获取UserPassword
     */
    public String getUserPassword() {
        return SPHelper.getInstance().getString(spEcarPushUserPwd, "");
    }

    /**
     * 设置UserPassword
     */
    public ClientConfig setUserPassword(String userPassword) {
        saveSp(spEcarPushUserPwd, userPassword);
        return this;
    }

    /**
     * 是否开启DEBUG模式
     */
    public Boolean getEnableDebug() {
        return enableDebug;
    }

    /**
     * 设置是否开启DEBUG模式
     * <p>
     * 默认false
     */
    public ClientConfig setEnableDebug(Boolean enableDebug) {
        // Not persisted, unlike the connection settings.
        this.enableDebug = enableDebug;
        return this;
    }

    public String getSysName() {
        // Yields "" when unset; EcarPushClient adds this value as _sys to every packet it sends.
        return SPHelper.getInstance().getString(spEcarPushSysName, "");
    }

    public ClientConfig setSysName(String sysName) {
        saveSp(spEcarPushSysName, sysName);
        return this;
    }

    public String getUserLoginName() {
        // EcarPushClient.stop returns early when this is empty, and start only checks getUserName,
        // so the two are checked separately.
        return SPHelper.getInstance().getString(spEcarPushLoginName, "");
    }

    public ClientConfig setUserLoginName(String loginName) {
        saveSp(spEcarPushLoginName, loginName);
        return this;
    }
}
