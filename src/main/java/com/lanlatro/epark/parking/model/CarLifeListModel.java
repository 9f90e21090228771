/*
 * Fetches the provider type list: a MajorEx base map gets method getProviderTypeList and service
 * Provider, and the securityKeyMethodEnc output goes to apiService.reqCarLifeList, whose
 * Observable is returned.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CarLifeListModel extends BaseModel {

    public Observable<ResCarLifeListInfo> reqCarLifeList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getProviderTypeList");
        tMap.put("service", "Provider");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqCarLifeList(reMap);
    }

}
