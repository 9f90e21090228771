/*
 * Issues the two requests behind the road-section screen: section details with the user's
 * coordinates, and the berth monitoring list for that section. Both calls fill a MajorEx base map,
 * encode it with securityKeyMethodEnc and hand it to apiService. They return RoadDataModel and
 * ResBerthRecord, the types BerthRoadContract's view accepts. The list call sends the same method
 * and flags as BerthMonitorModel, plus comid and module.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 功能：路段车位监控
 */
public class BerthRoadModel extends BaseModel {

    /**
     * 路段详情请求
     *
     * @param id 路段ID
     */
    public Observable<RoadDataModel> reqRoadDetails(String id, String longitude, String latitude, String secid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getSectionDetailById");// 接口请求，方法控制
        tMap.put("sectionid", id);
        tMap.put("longitude", longitude);
        tMap.put("latitude", latitude);
        // 仅在特定城市版本下附加的参数，当前版本不满足
        if ("hefei".equals("zhenjiang")) {
            tMap.put("module", "hfapp");
            tMap.put("secid", secid);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRoadDetails(reMap);
    }

    /**
     * 路段监控请求
     *
     * @param sectionId 路段ID
     */
    public Observable<ResBerthRecord> reqBerthList(String sectionId, String comid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBerthDetailList");
        tMap.put("sectionid", sectionId);
        tMap.put("isSlimmed", "false");
        tMap.put("useShorthand", "false");
        tMap.put("comid", comid);
        tMap.put("module", "pda");
        // TreeMap.put replaces the earlier value for the same key, so the request goes out with
        // module set to "app", not "pda".
        tMap.put("module", "app");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthList(reMap);
    }
}
