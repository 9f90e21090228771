/*
 * Supplies one page of wallet flow records for a pull-to-refresh list. reqPtrListData puts method
 * getWalletWaterList, the page index and the page size into a MajorEx base map, passes it through
 * securityKeyMethodEnc and returns apiService.reqRechargeList.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 充值记录
 */
public class RechargeListModel extends PullToRefreshModel {
    @Override
    public Observable<ResRechargeRecord> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getWalletWaterList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRechargeList(reMap);
    }
}
