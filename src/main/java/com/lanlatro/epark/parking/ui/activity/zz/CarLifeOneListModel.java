/*
 * Builds the request for the car-life provider list. A TreeMap keeps the parameters in key order,
 * the provider type and coordinates come from paramInfo, and paging is switched off with isPage
 * "0". The map is then passed through MajorEx.securityKeyMethodEnc before apiService sends it.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CarLifeOneListModel extends PullToRefreshModel {

    @Override
    public Observable<ResCarLifeDetailtInfo> reqPtrListData(PtrParamInfo paramInfo, String startIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getProviderList");
        tMap.put("service", "Provider");
        tMap.put("providertype", MajorEx.getNotEmptyStr(paramInfo.providertype));
        tMap.put("longitude", MajorEx.getNotEmptyStr(paramInfo.longitude));
        tMap.put("latitude", MajorEx.getNotEmptyStr(paramInfo.latitude));
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeOneList(reMap);
    }

}
