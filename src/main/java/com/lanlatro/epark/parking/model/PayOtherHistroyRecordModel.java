/*
 * Supplies one page of the user's substitute-payment records to the pull-to-refresh list. The page
 * index and size go into a getTreeMapByV map with the method name, pass through
 * securityKeyMethodEnc, and are sent through apiService.reqStopListData.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 代缴记录: 当前用户替他人缴费的订单
 */
public class PayOtherHistroyRecordModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        // pageIndex and pageSize arrive as strings and are sent exactly as given, so any paging
        // arithmetic happens in the caller.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getSubstitutePayRecord");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }
}
