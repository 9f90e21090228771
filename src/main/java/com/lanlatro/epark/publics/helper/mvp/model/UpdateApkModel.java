/*
 * Builds the app update check request. It fills a sorted parameter map with the method name, app
 * code, version and app name, passes that map through MajorEx.securityKeyMethodEnc, and returns
 * the apiService Observable built from the map that call returns.
 */
package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class UpdateApkModel extends BaseModel {
    //版本更新
    public Observable<ResAppUpdate> reqAppUpdate() {
        String versionCode = String.valueOf(22);
        String versionName = "3.0.8";
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkForUpdate");
        tMap.put("appcode", versionCode);
        tMap.put("versionCode", versionName);
        tMap.put("appname", "roadapp");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAppUpdate(reMap);
    }
}
