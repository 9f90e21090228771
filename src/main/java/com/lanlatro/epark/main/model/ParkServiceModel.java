/*
 * Radius query for parking locations like the nearby model's, but built from
 * MajorEx.getTreeMapNoneKey() instead of the trinity map. It has no onlytype filter, so results
 * are not narrowed by which services are enabled. Missing current or centre coordinates are sent
 * as empty strings, and the map is passed through securityKeyMethodEnc and sent through
 * apiService.
 */
package com.lanlatro.epark.main.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * description :查询附近的车位
 */
public class ParkServiceModel extends BaseModel {


    /**
     * 附近的停车场
     */
    public Observable<NearInfoData> reqParkPosList(LatLng cenLatLng, int radius) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapNoneKey();
        treeMapNoneKey.put("method", "getParkingLocationByR");
        // Concatenating with an empty string gives the same text as String.valueOf, so 500 becomes
        // "500".
        treeMapNoneKey.put("radius", radius + "");
        LatLng curLatLng = NearInfo.getLocationData();
        treeMapNoneKey.put("longitude", curLatLng != null ? java.lang.Double.toString(curLatLng.longitude) : "");
        treeMapNoneKey.put("latitude", curLatLng != null ?
                java.lang.Double.toString(curLatLng.latitude) : "");
        treeMapNoneKey.put("cenlongitude", cenLatLng != null ?
                java.lang.Double.toString(cenLatLng.longitude) : "");
        treeMapNoneKey.put("cenlatitude", cenLatLng != null ?
                java.lang.Double.toString(cenLatLng.latitude) : "");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqParkPosList(reMap);
    }
}
