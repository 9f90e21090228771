/*
 * Loads one page of parking lot order records for a pull-to-refresh list. It starts from the
 * MajorEx Trinity base map, sets method getPloOrderList with the page index and size, and returns
 * apiService.reqStopListData on the securityKeyMethodEnc result.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordStopParkLotModel extends PullToRefreshModel {
    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getPloOrderList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }
}
