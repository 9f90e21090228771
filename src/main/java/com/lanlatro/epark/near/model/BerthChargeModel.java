/*
 * Builds the charging-station detail request. The base map from MajorEx.getTreeMapByTForTrinity
 * gets the method name and the station id, is passed through MajorEx.securityKeyMethodEnc, and the
 * resulting map goes to apiService, which returns an RxJava Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 充电站
 */
public class BerthChargeModel extends BaseModel {

    /**
     * 充电站详情请求
     */
    public Observable<ChargeBerthModel> reqChargeDetails(String staid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByTForTrinity();
        tMap.put("method", "getChargeStationById");// 接口请求，方法控制
        tMap.put("staid", staid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeDetails(reMap);
    }
}
