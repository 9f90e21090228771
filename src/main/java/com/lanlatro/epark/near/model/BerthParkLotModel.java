/*
 * Requests one parking lot's details by its ploid. The method name and id go into a MajorEx base
 * map, securityKeyMethodEnc processes it, and apiService.searchParkDetailById returns the
 * ParkInfoModel Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 功能：停车场车位
 */
public class BerthParkLotModel extends BaseModel {

    /**
     * 停车场详情请求
     */
    public Observable<ParkInfoModel> searchParkDetailById(String ploid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getParkingLotInfoById");
        tMap.put("ploid", ploid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.searchParkDetailById(reMap);
    }
}
