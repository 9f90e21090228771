/*
 * Reports whether external storage is mounted for reading and writing, and gives the device model
 * name from Build.
 */
package com.lanlatro.epark.util;

import android.os.Build;
import android.os.Environment;

/**
 * 设备环境信息
 */
public class Environments {

    /**
     * 外部存储是否可读写
     */
    public static boolean isSDEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 手机型号
     */
    public static String getOsBuildModel() {
        return Build.MODEL;
    }
}
