/*
 * Sends parking-order list, delete and hide requests as sorted parameter maps, each passed through
 * MajorEx.securityKeyMethodEnc before it reaches apiService. The two filter strings set in the
 * constructor go into every list page. With the no-argument constructor they stay null and are put
 * into the map as null values.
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

public class StopRecordModel extends PullToRefreshModel {

    private String isClassify;
    private String isRoad;

    public StopRecordModel() {
    }

    public StopRecordModel(String isClassify, String isRoad) {
        this.isClassify = isClassify;
        this.isRoad = isRoad;
    }

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo ptrParam, String page, String pageSize) {
        // The page values arrive as strings from the pull-to-refresh base and are sent unchanged.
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
    /**
     * 删除订单
     */
    public Observable<ResBase> reqDeleteOrder(String orderid,String ordertype) {
        // This overload shares its name and endpoint with the one-argument version, but it calls
        // updateOrderShow with module app and service Trinity for a single order and its order
        // type.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "updateOrderShow");
        tMap.put("module", "app");
        tMap.put("service", "Trinity");
        tMap.put("orderid", orderid);
        tMap.put("ordertype", ordertype);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqDeleteOrder(reMap);
    }
}
