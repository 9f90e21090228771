/*
 * Keeps the session keys u, v and t and the last server time in one private SharedPreferences file
 * behind a lazily created singleton. ApiBox writes them from responses, and clearUvt removes the
 * keys but leaves the time.
 */
package com.synedex.ecarnetwork.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 网络库保存的用户密钥(u, v, t)和服务器时间(ts), 由接口返回写入, 请求时带上
 */
public class SettingPreferences {
    protected static final String PREFS_NAME = "setting_preferences";
    private static final String KEY_U = "u";
    private static final String KEY_V = "v";
    private static final String KEY_T = "t";
    private static final String KEY_TS = "ts";

    private static SettingPreferences instance;
    protected SharedPreferences sp;

    protected SettingPreferences(Context context) {
        // The application context is kept, so the singleton holds no Activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context builds the instance; later ones are ignored.
     */
    public static SettingPreferences getDefault(Context context) {
        if (instance == null) {
            synchronized (SettingPreferences.class) {
                if (instance == null) {
                    instance = new SettingPreferences(context);
                }
            }
        }
        return instance;
    }

    public String getU() {
        return sp.getString(KEY_U, null);
    }

    public String getV() {
        return sp.getString(KEY_V, null);
    }

    public String getT() {
        return sp.getString(KEY_T, null);
    }

    /**
     * 上次返回的服务器时间, 没有时为 null
     */
    public String getTs() {
        long ts = getServersTime();
        // 0 is what getLong returns when nothing was saved, so it maps to null.
        return ts > 0 ? String.valueOf(ts) : null;
    }

    public long getServersTime() {
        return sp.getLong(KEY_TS, 0L);
    }

    /**
     * 登录返回的密钥; 为空的不覆盖
     */
    public void setUvt(String u, String v, String t) {
        SharedPreferences.Editor editor = sp.edit();
        // Example: setUvt("a", "", null) rewrites only u; v and t keep their old values.
        if (!TextUtils.isEmpty(u)) editor.putString(KEY_U, u);
        if (!TextUtils.isEmpty(v)) editor.putString(KEY_V, v);
        if (!TextUtils.isEmpty(t)) editor.putString(KEY_T, t);
        // apply writes to disk in the background, while reads see the new values at once.
        editor.apply();
    }

    public void setServersTime(long ts) {
        sp.edit().putLong(KEY_TS, ts).apply();
    }

    /**
     * 退出登录时清除密钥
     */
    public void clearUvt() {
        sp.edit().remove(KEY_U).remove(KEY_V).remove(KEY_T).apply();
    }
}
