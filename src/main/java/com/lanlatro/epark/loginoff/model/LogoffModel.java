/*
 * Sends the two CancelMeb requests made before a logoff, the display info and the pre-logoff
 * condition check. Both build MajorEx's base map, pass it through securityKeyMethodEnc and return
 * the LogoffInfo Observable from reqLoginoffInfo.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 注销 相关接口请求实现
 */
public class LogoffModel extends BaseModel {

    /**
     * 申请注销(获取注销参数信息)
     *
     * @return
     */
    public Observable<LogoffInfo> reqLogoffParamInfo() {
        // This request sets only method and service: no module key and no mebid.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getCancelDisplay");
        tMap.put("service", "CancelMeb");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLoginoffInfo(reMap);
    }


    /**
     * 审核是否有账单遗留(注销之前)
     *
     * @param tel
     * @return
     */
    public Observable<LogoffInfo> reqCheckLogoffCondition(String tel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkIsContinue");
        tMap.put("service", "CancelMeb");
        tMap.put("module", "app");
        // The member id is copied from the base map's "u" entry; the tel argument is not added to
        // the map.
        tMap.put("mebid", tMap.get("u"));

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLoginoffInfo(reMap);
    }
}
