/*
 * Loads one page of charging order records for a pull-to-refresh list. It starts from the MajorEx
 * Trinity base map, sets method getChargeOrderList with the page index and size, and returns
 * apiService.reqChargeRecodeListData on the securityKeyMethodEnc result.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 充电
 */
public class RecordChargeModel extends PullToRefreshModel {
    @Override
    public Observable<ResBaseList<ChargeRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        // The base map comes from getTreeMapByVForTrinity, not getTreeMapByV.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getChargeOrderList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeRecodeListData(reMap);
    }
}
