/*
 * Stores order flags and city details for the located city and for the chosen service area in a
 * private SharedPreferences file named by PREFS_NAME. getInstance lazily creates a shared
 * instance. The constructor opens the file through the ParkApplication instance and keeps it in a
 * static field, so every instance reads and writes the same file. Getters return the stored value
 * or a default. Setters ignore empty input and commit synchronously.
 */
package com.lanlatro.epark.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;

/**
 *<p>数据库。</P>
 */
public class DBPreferences {

    /**
     * Created lazily by getInstance.
     */
    private static DBPreferences dbPreferences;

    /**
     * Static, so each call to the public constructor reopens the same file and overwrites this
     * reference.
     */
    private static SharedPreferences dbs;

    /**
     * Double-checked creation: the class lock is taken only while no instance has been created
     * yet.
     */
    public static DBPreferences getInstance() {
        if (dbPreferences == null) {
            synchronized (DBPreferences.class) {
                if (dbPreferences == null) {
                    dbPreferences = new DBPreferences();
                }
            }
        }
        return dbPreferences;
    }

    /**
     * ParkApplication.getInstance() must return the live application, so this can only be
     * constructed after the application object exists.
     */
    public DBPreferences() {
        dbs = ParkApplication.getInstance().getSharedPreferences
                (PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Both flags go through one editor and one commit, so they are written together.
     */
    public void setOrderFlag(boolean isOrder, boolean isPostPay) {
        SharedPreferences.Editor editor = dbs.edit();
        editor.putBoolean(DB_orderFlag, isOrder);
        editor.putBoolean(DB_orderPostPayFlag, isPostPay);
        editor.commit();
    }

    public boolean getOrderFlag() {
        // Both order flags read false when they have never been set.
        return dbs.getBoolean(DB_orderFlag, false);
    }

    public boolean getOrderPostPayFlag() {
        return dbs.getBoolean(DB_orderPostPayFlag, false);
    }

    /**
     * 获取当前定位成功的城市编码
     *
     * @return
     */
    public String getLocationCityCode() {
        // Returns an empty string when no city code has been saved.
        return dbs.getString(SpCurrentLocationCityCode, "");
    }

    /**
     * 保存当前定位成功的城市编码
     *
     * @param userId 当前定位成功的城市编码
     */
    public void setLocationCityCode(String userId) {
        // Null or empty input returns early, so this setter cannot clear a stored value and the
        // previous code remains; the other string setters behave the same way.
        if (TextUtils.isEmpty(userId)) return;
        dbs.edit().putString(SpCurrentLocationCityCode, userId).commit();
    }
    /**
     * 获取服务区域的编码
     *
     * @return
     */
    public String getSelectCityCode() {
        return dbs.getString(SpCurrentSelectCityCode, "");
    }

    /**
     * 保存服务区域的编码
     *
     * @param userId
     */
    public void setSelectCityCode(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        dbs.edit().putString(SpCurrentSelectCityCode, userId).commit();
    }
    /**
     * 获取当前定位成功的城市名字
     *
     * @return 获取当前定位成功的城市名字
     */
    public String getLocationCityName() {
        return dbs.getString(SpCurrentLocationCityName, "");
    }

    /**
     * 保存当前定位成功的城市名字
     *
     * @param userId 当前定位成功的城市名字
     */
    public void setLocationCityName(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        dbs.edit().putString(SpCurrentLocationCityName, userId).commit();
    }
    /**
     * 获取服务区域的城市名字
     *
     * @return 服务区域的城市名字
     */
    public String getSelectCityName() {
        return dbs.getString(SpCurrentSelectCityName, "");
    }

    /**
     * 保存服务区域的城市名字
     *
     * @param userId 服务区域的城市名字
     */
    public void setSelectCityName(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        dbs.edit().putString(SpCurrentSelectCityName, userId
        ).commit();
    }

    /**
     * 获取当前定位成功的城市的省
     *
     * @return
     */
    public String getLocationCityProvince() {
        // The default is read from the string resource default_province on each call, so it
        // follows the app's current locale resources.
        return dbs.getString(SpCurrentLocationCityProvince,
                ParkApplication.getInstance().getString(R.string.default_province));
    }

    /**
     * 保存当前定位成功的城市的省
     *
     * @param userId 保存当前定位成功的城市的省
     */
    public void setLocationCityProvince(String userId) {
        if (TextUtils.isEmpty(userId)) return;
        dbs.edit().putString(SpCurrentLocationCityProvince, userId)
                .commit();
    }


    /***********************************************************************************************
     *************************************************常量*****************************************
     **********************************************************************************************/
    /**
     * 数据库名字
     */
    private final String PREFS_NAME = "com.lanlatro.epark.pub.preferences.dbs";
    /**
     * Key names inside the file; renaming one makes previously stored values unreadable.
     */
    private final static String DB_orderFlag = "db_orderFlag";
    private final static String DB_orderPostPayFlag = "db_orderPostPayFlag";


    /**
     * 当前定位成功的城市
     */
    public final String SpCurrentLocationCityCode = "current_location_city_code";
    public final String SpCurrentLocationCityName = "current_location_cityname";
    public final String SpCurrentLocationCityProvince = "current_location_province";
    public final String SpIsLocationCityValid = "is_location_city_valid";

    /**
     * Static, unlike the location keys above, so these can be referenced without an instance.
     */
    public final static String SpCurrentSelectCityCode = "current_Select_cityseria";//服务区域code

    public final static String SpCurrentSelectCityName = "current_Select_cityname";
}
