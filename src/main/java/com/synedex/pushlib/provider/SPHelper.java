/*
 * A process-wide holder of the "ecar_push" SharedPreferences; init must get a Context before any
 * save or get is called, because those use mSp directly.
 */
package com.synedex.pushlib.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送配置的存储，保存在 SharedPreferences 文件 "ecar_push" 中
 */
public class SPHelper {

    private static final String SP_NAME = "ecar_push";

    private static final SPHelper I = new SPHelper();

    private SharedPreferences mSp;

    private SPHelper() {
    }

    public static SPHelper getInstance() {
        return I;
    }

    /**
     * 只有第一次调用生效
     */
    public synchronized void init(Context context) {
        if (mSp == null && context != null) {
            // The application context is used, so the holder does not keep an Activity alive.
            mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }

    public void save(String key, int value) {
        // apply writes to disk in the background, but the next get already sees the new value.
        mSp.edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void save(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }
}
