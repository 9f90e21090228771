/*
 * Builds request parameters for the paged parking-order list and for deleting orders, then hands
 * them to the shared apiService. The two filter strings from the constructor stay fixed for the
 * object's life and go into every page request, while the page values come from the
 * pull-to-refresh base on each call.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RoadRecordModel extends PullToRefreshModel {

    private String isClassify;
    private String isRoad;
    public RoadRecordModel(String isClassify, String isRoad) {
        this.isClassify = isClassify;
        this.isRoad = isRoad;
    }

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo ptrParam, String page, String pageSize) {
        // Each request starts from the map MajorEx.getTreeMapByV returns and adds its method name
        // and arguments; only the map returned by securityKeyMethodEnc is sent.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParkingOrderList");
        tMap.put("pageIndex", page);
        tMap.put("pageSize", pageSize);
        tMap.put("isclassify", isClassify);
        tMap.put("isroad", isRoad);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }

    /**
     * 删除订单
     */
    public Observable<ResBase> reqDeleteOrder(String orderids) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "deleteOrders");
        tMap.put("orderids", orderids);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqDeleteOrder(reMap);
    }

}
