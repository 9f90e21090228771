/*
 * Builds the two signed requests of the logoff entry screen, and both are answered as LogoffInfo.
 * One fetches the conditions text, and the other checks whether the account for a phone may be
 * logged off. Each sets a method name in a TreeMap, passes the map through securityKeyMethodEnc
 * and hands the result to apiService.
 */
package com.lanlatro.epark.logoff.model;

import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffModel extends BaseModel {

    public Observable<LogoffInfo> reqLogoffParamInfo() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getLogOffParamInfo");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLogoffInfo(reMap);
    }

    /**
     * Same shape as reqLogoffParamInfo with the phone added; any blocking reasons come back in the
     * reply's data list.
     */
    public Observable<LogoffInfo> reqCheckLogoffCondition(String tel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkLogOffCondition");
        tMap.put("tel", tel);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqLogoffInfo(reMap);
    }
}
