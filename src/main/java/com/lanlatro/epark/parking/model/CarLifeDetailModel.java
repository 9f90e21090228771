/*
 * Requests provider details for one provider type by adding method, service and providertype to a
 * MajorEx base map, then passing the securityKeyMethodEnc output to apiService.reqCarLifeDetail.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CarLifeDetailModel extends BaseModel {

    public Observable<ResCarLifeDetailtInfo> reqCarDetail(String providertype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getProviderList");
        // CarLifeListModel sends this same service value, but with a different method name.
        tMap.put("service", "Provider");
        tMap.put("providertype", providertype);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqCarLifeDetail(reMap);
    }

}
