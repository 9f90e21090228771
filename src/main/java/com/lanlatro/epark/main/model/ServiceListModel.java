/*
 * Supplies the pull-to-refresh list of service provider types.
 */
package com.lanlatro.epark.main.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * description :服务列表模型(停车服务信息/车联卡服务信息)
 */
public class ServiceListModel extends PullToRefreshModel {

    /**
     * The paging arguments are not used, so every refresh and every page request sends the same
     * map, with method getProviderTypeList and service Provider.
     */
    @Override
    public Observable<ResCarLifeListInfo> reqPtrListData(PtrParamInfo mParamInfo, String nextPage, String defPageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getProviderTypeList");
        tMap.put("service", "Provider");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeList(reMap);
    }


}
