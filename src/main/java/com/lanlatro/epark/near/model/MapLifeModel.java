/*
 * Fetches parking points for the map around a chosen centre. The request carries two coordinate
 * pairs, the user's position from NearInfo.getLocationData and the map centre passed in, plus the
 * radius. A pair becomes two empty strings when its LatLng is null, so the server still receives
 * every key when no position is available.
 */
package com.lanlatro.epark.near.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 地图生活界面
 */
public class MapLifeModel extends BaseModel {
    /**
     * 地图停车点位数据请求
     *
     * @param centerLatLng 为null时中心坐标传空
     */
    public Observable<NearInfoData> reqParkPosList(LatLng centerLatLng, int radius) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapNoneKey();
        treeMapNoneKey.put("method", "getParkingLocationByR");// 接口请求，方法控制
        // String concatenation turns the int into plain decimal text, so a radius of 2000 is sent
        // as "2000".
        treeMapNoneKey.put("radius", "" + radius);
        // 当前位置取已缓存的定位坐标
        LatLng curLatLng = NearInfo.getLocationData();
        treeMapNoneKey.put("longitude", curLatLng != null ? Double.toString(curLatLng.longitude) : "");
        treeMapNoneKey.put("latitude", curLatLng != null ? Double.toString(curLatLng.latitude) : "");

        treeMapNoneKey.put("cenlongitude", centerLatLng != null ? Double.toString(centerLatLng.longitude) : "");
        treeMapNoneKey.put("cenlatitude", centerLatLng != null ? Double.toString(centerLatLng.latitude) : "");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqParkPosList(reMap);
    }
}
