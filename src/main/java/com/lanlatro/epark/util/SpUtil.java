/*
 * Reads typed values from one named, private SharedPreferences file opened at construction.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定名称的SharedPreferences读取
 */
public class SpUtil {

    private final SharedPreferences mPreferences;

    public SpUtil(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 按类型读取（String、Integer、Long、Float、Boolean）；没有该值得到defValue
     */
    @SuppressWarnings("unchecked")
    public <T> T getData(String key, Class<T> clazz, T defValue) {
        // Because contains is checked first, the fallback passed to the getters below is never
        // used for a missing key. A null defValue is only turned into 0, 0L, 0f or false to
        // satisfy the primitive getters.
        if (!mPreferences.contains(key)) return defValue;
        Object value;
        if (clazz == String.class) {
            value = mPreferences.getString(key, (String) defValue);
        } else if (clazz == Integer.class) {
            value = mPreferences.getInt(key, defValue == null ? 0 : (Integer) defValue);
        } else if (clazz == Long.class) {
            value = mPreferences.getLong(key, defValue == null ? 0L : (Long) defValue);
        } else if (clazz == Float.class) {
            value = mPreferences.getFloat(key, defValue == null ? 0f : (Float) defValue);
        } else if (clazz == Boolean.class) {
            value = mPreferences.getBoolean(key, defValue != null && (Boolean) defValue);
        } else {
            return defValue;
        }
        return (T) value;
    }
}
