/*
 * Holds mutable global settings and two fixed cache lifetimes, in milliseconds, shared by the
 * networking code.
 */
package com.synedex.ecarnetwork.http.util;

public class ConstantsLib {
    public static String APP_ID = "";//应用id
    public static boolean DEBUG = false;
    public static boolean VeriNgis = true;
    /**
     * 1000*60*60*5 is 18,000,000 ms, five hours, and the mobile value doubles it.
     */
    public static final int CONFIG_CACHE_WIFI_TIMEOUT = 1000 * 60 * 60 * 5;//WiFi缓存有效时间1000 * 60 * 60 * 5
    public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 1000 * 60 * 60 * 10;//移动网络缓存有效时间1000 * 60 * 60 * 10
    public static String REQUEST_KEY;//接口加签验签key
}
