/*
 * Builds request maps for two advertisement endpoints and returns the Rx Observables from a ZJApi
 * service created on Base_Url_Rx. Each method starts from MajorEx.getTreeMapByV() and adds service
 * Msg, module meb, the method name and its own arguments. It then passes the map through
 * securityKeyMethodEnc before handing it to the API.
 */
package com.lanlatro.epark.main.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ADModel extends BaseModel {


    public Observable<ADInfo> getUsingAdvertisement(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service", "Msg");
        tMap.put("module", "meb");
        tMap.put("method", "getUsingAdvertisement");
        tMap.put("advertisingSceneId", id);
        // This must come after every put above so that all the added keys are part of what it
        // processes.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getUsingAdvertisement(reMap);
    }

    public Observable<ResBase> updateStatisticsHits(String id, String tag) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service", "Msg");
        tMap.put("module", "meb");
        tMap.put("method", "updateStatisticsHits");
        tMap.put("advertiseId", id);
        // The tag is forwarded unchanged as isHits. Any string is accepted here, including null.
        tMap.put("isHits", tag);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).updateStatisticsHits(reMap);
    }
}
