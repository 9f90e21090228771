/*
 * Calls the same two endpoints as BerthRoadModel, for the search screen: section details by secid
 * and coordinates, and the berth list by secid and comid. In each call the parameters go into a
 * MajorEx base map, through securityKeyMethodEnc, and on to apiService. The details request adds
 * nothing beyond sectionid and the coordinates. The list request puts module only once, so it goes
 * out as "pda".
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 功能：路段车位检索
 */
public class BerthSearchModel extends BaseModel {

    /**
     * 路段详情请求
     *
     * @param secid 路段ID
     */
    public Observable<RoadDataModel> reqRoadDetails(String secid, String longitude, String latitude) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getSectionDetailById");// 接口请求，方法控制
        tMap.put("sectionid", secid);
        tMap.put("longitude", longitude);
        tMap.put("latitude", latitude);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRoadDetails(reMap);
    }


    /**
     * 路段监控请求
     *
     * @param secid 路段ID
     */
    public Observable<ResBerthRecord> reqBerthList(String secid, String comid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBerthDetailList");
        tMap.put("sectionid", secid);
        tMap.put("isSlimmed", "false");
        tMap.put("useShorthand", "false");
        tMap.put("comid", comid);
        tMap.put("module", "pda");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthList(reMap);
    }
}
