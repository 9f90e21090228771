/*
 * Holds the base URLs for API calls, image download and upload as static fields, filled once by
 * the static initializer from URL_TYPE. SERVER comes from the epark.server system property, or a
 * built-in default. In develop and test mode each path is prefixed with the build-time channel. In
 * official mode fixed /system/ and /fs/ paths are used and no channel is read.
 */
package com.lanlatro.epark.publics.http;

import android.text.TextUtils;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Function: 请求的url.
 */

public class HttpUrl {

    /**
     * 地址
     */
    public static String Base_Url_Rx;
    public static String Base_Url_downClient;
    public static String Base_Url_upClientEx;

    /**
     * 服务器, 可由 Java 系统属性 epark.server 改为本机的服务器
     */
    private static final String SERVER = System.getProperty("epark.server", "https://sys.parking.example:8070");

    /**
     * 请求的类型
     */
    public static final int REQUEST_TYPE_GET = 0;//get请求方式
    public static final int REQUEST_TYPE_POST = 1;//post请求方式


    public static String Url_Channel;//渠道名,由打包时确定
    public static String Url_Common;

    public static String Url_DwonUp;
    /**
     * Also stores the build-time channel in Url_Channel as a side effect. It returns "system" when
     * that channel is null or empty.
     */
    private static String getChannel() {
        Url_Channel = BuildConfig.Url_Channel;
        if(!TextUtils.isEmpty(Url_Channel)){
            return Url_Channel;
        }
        return "system";
    }

    /**
     * 开发地址
     */
    public static final int GET_DEVELOP = 0;
    /**
     * 测试地址
     */
    public static final int GET_TEST = 1;
    /**
     * 正式地址
     */
    public static final int GET_OFFICIAL = 2;

    /**
     * Url地址选择，测试和正式
     */
    public static final int URL_TYPE = GET_OFFICIAL;

    /**
     * The switch has no default, so a value other than the three constants leaves every URL field
     * null.
     */
    private static void getUrl(int which) {
        String channel = "";
        // One builder is passed to every addText call in both branches.
        StringBuilder builder = new StringBuilder();
        switch (which) {
            case GET_DEVELOP:
            case GET_TEST:
                Url_Common = SERVER;
                Url_DwonUp = SERVER;

                // Only the develop and test branch calls getChannel, so in official mode
                // Url_Channel stays null.
                channel = getChannel();
                channel = DataFormatUtil.addText(builder, "/", channel, "/");
                Base_Url_Rx = DataFormatUtil.addText(builder, Url_Common, channel);
                Base_Url_downClient = DataFormatUtil.addText(builder, Url_DwonUp, channel, "image?");
                Base_Url_upClientEx = DataFormatUtil.addText(builder, Url_DwonUp, channel, "upClient");
                break;
            case GET_OFFICIAL:
                Url_Common = SERVER;
                Url_DwonUp = SERVER;
                Base_Url_Rx = DataFormatUtil.addText(builder, SERVER, "/system/");
                Base_Url_downClient = DataFormatUtil.addText(builder, Url_DwonUp, "/fs/image?");
                Base_Url_upClientEx = DataFormatUtil.addText(builder, Url_DwonUp, "/fs/upClient");
                break;
        }
    }

    static {
        // Runs when the class is first initialized. Reading a non-constant field such as
        // Base_Url_Rx triggers it. The compile-time constants like URL_TYPE do not.
        getUrl(URL_TYPE);
    }

}
