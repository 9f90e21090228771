/*
 * Requests parking locations within a radius around a map centre, sending both the device's last
 * known position and the centre as decimal strings. The request map starts from the trinity base
 * map and gets an onlytype filter from handleFiltrateData, based on which parking services the
 * configuration enables. It is then passed through securityKeyMethodEnc and sent through the
 * inherited apiService.
 */
package com.lanlatro.epark.main.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * description :查询附近的车位
 */
public class NearModel extends BaseModel {


    /**
     * 附近的停车场
     */
    public Observable<NearInfoData> reqParkPosList(LatLng cenLatLng, int radius) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapNoneKeyForTrinity();
        treeMapNoneKey.put("method", "getParkingLocationByR");
        if ("hefei".equals("zhenjiang")) {
            treeMapNoneKey.put("module", "hfapp");
        }
        // The location may be null. In that case each coordinate is sent as an empty string rather
        // than left out, so the keys are always present.
        LatLng curLatLng = NearInfo.getLocationData();
        // The radius goes as its decimal text, so 1000 becomes "1000"; no range check is done
        // here.
        treeMapNoneKey.put("radius", String.valueOf(radius));
        treeMapNoneKey.put("longitude", curLatLng != null ? java.lang.Double.toString(curLatLng.longitude) : "");
        treeMapNoneKey.put("latitude", curLatLng != null ? java.lang.Double.toString(curLatLng.latitude) : "");
        treeMapNoneKey.put("cenlongitude", cenLatLng != null ? java.lang.Double.toString(cenLatLng.longitude) : "");
        treeMapNoneKey.put("cenlatitude", cenLatLng != null ? java.lang.Double.toString(cenLatLng.latitude) : "");
        // The return value is not needed because the method edits this same map in place.
        handleFiltrateData(treeMapNoneKey);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqParkPosList(reMap);
    }


    /**
     * Type stays 0 unless the configuration reports that no service is open or only one is. In
     * that case the first open one in the order road parking 1, parking lot 2, charging 3 is used.
     * Example: in single mode with only the parking lot open the result is 2; if none of the three
     * is open it stays 0.
     */
    private TreeMap<String,String> handleFiltrateData(TreeMap<String, String> map){

        int type = 0;

        if (Configurator.trinity().isNoOpenOrOnlySingle()){

            if (Configurator.trinity().isSupportAndOpenRoadParking()){
                type = 1;
            } else if (Configurator.trinity().isSupportAndOpenParkingLot()){
                type = 2;
            } else if (Configurator.trinity().isSupportAndOpenCharging()){
                type = 3;
            }
        }
        // Always written, so the server receives onlytype even when it is "0".
        map.put("onlytype",String.valueOf(type));
        return map;
    }
}
