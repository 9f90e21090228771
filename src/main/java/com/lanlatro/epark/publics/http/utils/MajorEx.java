/*
 * Builds the sorted parameter maps sent with server requests, encrypts them, and builds the URLs
 * of images served by the server's file view service. Each getTreeMap builder puts client type,
 * module and service into a TreeMap, adds session values read from the shared SettingPreferences
 * depending on the variant, then passes the map through getCustomComId so it also carries the
 * fixed comid. securityKeyMethodEnc adds the app id and hands the map to Major for encryption. The
 * picture builders pass their query pieces to DataFormatUtil.addText together with the single
 * StringBuilder from getStringBuilder.
 */
package com.lanlatro.epark.publics.http.utils;

import android.text.TextUtils;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.util.major.Major;
import com.synedex.factory.EncryptionUtilFactory;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.TreeMap;

/**
 * @decription 通过不同的参数，获取treeMap数据，以及加密后的参数.
 */
public class MajorEx {
    public static final String PARAMS_ANDROID = "android";
    public static final String PARAMS_MODULE = "module";
    public static final String PARAMS_SERVICE = "service";
    public static final String PARAMS_METHOD = "method";
    /**
     * Differs from PARAMS_CLIENT_TYPE only in case; TreeMap compares keys case-sensitively, so
     * "ClientType" sorts before every lowercase key and "clientType" sorts after "comid".
     */
    public static final String PARAMS_CLIENT_TYPES = "clientType";
    public static final String PARAMS_COMID_KEY = "comid";
    public static final int GET_FIRST_DATA = 0x100001;
    public static final int GET_NEXT_DATA = 0x100011;
    public static final String PARAMS_CLIENT_TYPE = "ClientType";

    public static String comid = "";
    /**
     * Read once when the class loads, so ApiBox's application must already be set before MajorEx
     * is first touched.
     */
    private static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);

    /**
     * The session keys u, t and ts are added only when a u value is stored. When logged out the
     * map holds just ClientType, comid, module and service, in that key order.
     */
    public static TreeMap<String,String> getTreeMapByT(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        if (spUtil.getU() != null){
            tMap.put("u",spUtil.getU());
            tMap.put("t",spUtil.getT());
            tMap.put("ts",spUtil.getTs());
        }

        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Std");
        return getCustomComId(tMap);
    }

    /**
     * u, v and ts are put even when null; TreeMap accepts null values, so the keys are present
     * with null entries.
     */
    public static TreeMap<String,String> getTreeMapByV(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        tMap.put("u",spUtil.getU());
        tMap.put("v",spUtil.getV());
        tMap.put("ts",spUtil.getTs());
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Std");
        return getCustomComId(tMap);
    }

    /**
     * Same content as getTreeMapByV, but under the lowercase clientType key.
     */
    public static TreeMap<String,String> getTreeMapByVs(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_CLIENT_TYPES,PARAMS_ANDROID);
        tMap.put("u",spUtil.getU());
        tMap.put("v",spUtil.getV());
        tMap.put("ts",spUtil.getTs());
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Std");
        return getCustomComId(tMap);
    }

    /**
     * Fills the same keys as getTreeMapByV, inserted in a different order; TreeMap sorts them, so
     * insertion order has no effect on the result.
     */
    public static TreeMap<String,String> getTreeMapNoneKey(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Std");
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        tMap.put("u",spUtil.getU());
        tMap.put("v",spUtil.getV());
        tMap.put("ts",spUtil.getTs());
        if (!TextUtils.isEmpty(spUtil.getTs()))
            tMap.put("ts",spUtil.getTs());
        return getCustomComId(tMap);
    }

    /**
     * Same as getTreeMapByT, but with service set to "Trinity".
     */
    public static TreeMap<String,String> getTreeMapByTForTrinity(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        if (spUtil.getU() != null){
            tMap.put("u",spUtil.getU());
            tMap.put("t",spUtil.getT());
            tMap.put("ts",spUtil.getTs());
        }
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Trinity");
        return getCustomComId(tMap);
    }

    public static TreeMap<String,String> getTreeMapByVForTrinity(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        tMap.put("u",spUtil.getU());
        tMap.put("v",spUtil.getV());
        tMap.put("ts",spUtil.getTs());
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Trinity");
        return getCustomComId(tMap);
    }

    /**
     * Carries no u or v. ts is added only when it is non-empty, so a null or empty ts leaves the
     * key out entirely instead of mapping it.
     */
    public static TreeMap<String,String> getTreeMapNoneKeyForTrinity(){
        TreeMap<String,String> tMap = new TreeMap<>();
        tMap.put(PARAMS_MODULE,"app");
        tMap.put(PARAMS_SERVICE,"Trinity");
        tMap.put(PARAMS_CLIENT_TYPE,PARAMS_ANDROID);
        if (!TextUtils.isEmpty(spUtil.getTs()))
        tMap.put("ts",spUtil.getTs());
        return getCustomComId(tMap);
    }

    /**
     * Mutates and returns the same map, so builders can return it directly. Any comid already in
     * the map is overwritten.
     */
    public static TreeMap<String,String> getCustomComId(TreeMap<String,String> treeMap){
        treeMap.put(MajorEx.PARAMS_COMID_KEY,"200000051");
        return treeMap;
    }


    /**
     * Maps null to "" and returns any other string unchanged, including "".
     */
    public static String getNotEmptyStr(String content){
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Puts the same fixed comid as getCustomComId and returns the map it was given.
     */
    public static TreeMap<String,String> getComId(TreeMap<String,String> treeMap,String comid){
        treeMap.put(MajorEx.PARAMS_COMID_KEY,"200000051");
        return treeMap;
    }

    /**
     * Returns the same fixed comid value that getCustomComId writes.
     */
    public static String getComIdStr(String comid){
        return "200000051";
    }


    /**
     * 1.常用的加密方式
     */
    public static TreeMap<String,String> securityKeyMethodEnc(TreeMap<String,String> treeMap){
        // appId comes from binstrToStr applied to the space-separated bit groups, and appVersion
        // is fixed at 22. The filled map then goes to Major, and Major's result is returned.
        treeMap.put("appId", EncryptionUtilFactory.getDefault(true).createEpark().binstrToStr("110000 110000 110000 111000 110011 110010 110101 110111 110111"));
        treeMap.put("appVersion",String.valueOf(22));
        return Major.securityKeyMethodEnc(treeMap);
    }

    /**
     * 2.可指定isNgis的加密方式
     */
    public static TreeMap<String,String> securityKeyMethodEnc(TreeMap<String,String> treeMap, boolean isNgis){
        // Unlike the one-argument overload, no appVersion is added. Major receives true, isNgis,
        // true.
        treeMap.put("appId", EncryptionUtilFactory.getDefault(true).createEpark().binstrToStr("110000 110000 110000 111000 110011 110010 110101 110111 110111"));
        return Major.securityKeyMethodEnc(treeMap,true,isNgis,true);
    }

    private static StringBuilder sb;

    /**
     * Creates the builder lazily and returns the same instance to every caller after that. Every
     * URL builder below passes this shared instance to addText.
     */
    public static StringBuilder getStringBuilder(){
        if (sb == null){
            synchronized (MajorEx.class){
                sb = new StringBuilder();
            }
        }
       return sb;
    }


    public static String getParkPic(String domainName, String picName, String width, String heigth){
        String domainName1 = TextUtils.isEmpty(domainName) ? HttpUrl.Base_Url_downClient : domainName + "?" ;
        // The pieces read, in order,
        // module=sys&service=File&method=view&type=ParkingLot&fileName=<picName>&w=<width>&h=<heigth>.
        return (DataFormatUtil.addText(getStringBuilder(), domainName1,
                PARAMS_MODULE,"=sys","&",
                PARAMS_SERVICE,"=File","&",
                PARAMS_METHOD,"=view","&",
                "type","=ParkingLot","&",
                "fileName=",picName,
                "&w=", width,"&h=", heigth));
    }

    public static String getParkNewPic(String picName){
        if (!TextUtils.isEmpty(picName) && !picName.toLowerCase().contains("http://") && !picName.toLowerCase().contains("https://"))
        return (DataFormatUtil.addText(getStringBuilder(),
                HttpUrl.Base_Url_downClient,
                PARAMS_MODULE,"=sys","&",
                PARAMS_SERVICE,"=File","&",
                PARAMS_METHOD,"=view","&",
                "type","=ConsultImg","&",
                "fileName=",picName));else return picName;
    }

    /**
     * The stored u is used twice: as the file name with ".png" appended and as the u parameter.
     */
    public static String getHeadPic(){
        return (DataFormatUtil.addText(getStringBuilder(),
                HttpUrl.Base_Url_downClient,
                PARAMS_MODULE,"=sys","&",
                PARAMS_SERVICE,"=File","&",
                PARAMS_METHOD,"=view","&",
                "type","=png_app","&",
                "fileName=",spUtil.getU()+".png","&",
                "u=",spUtil.getU()));
    }

    /**
     * Unlike the other builders, the type value comes from the caller.
     */
    public static String getCarServicesPic( String type,String fileName){
        return (DataFormatUtil.addText(getStringBuilder(),
                HttpUrl.Base_Url_downClient,
                PARAMS_MODULE,"=sys","&",
                PARAMS_SERVICE,"=File","&",
                PARAMS_METHOD,"=view","&",
                "type=",type,"&",
                "fileName=",fileName));
    }

    /**
     * Uses method Bookview. The time parameter takes the current milliseconds, so each call yields
     * a different URL; ".png" is appended to fileName.
     */
    public static String getYuyuePic(String fileName){
        return (DataFormatUtil.addText(getStringBuilder(),
                HttpUrl.Base_Url_downClient,
                PARAMS_MODULE,"=sys","&",
                PARAMS_SERVICE,"=File","&",
                PARAMS_METHOD,"=Bookview","&",
                "type=png","&",
                "time="+System.currentTimeMillis() ,"&",
                "fileName=",fileName + ".png"));
    }
}
