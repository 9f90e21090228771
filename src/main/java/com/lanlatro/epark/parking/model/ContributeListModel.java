/*
 * Pull-to-refresh model for payment records: reqPtrListData copies the page index and size strings
 * into a getPayRecord request, passes it through securityKeyMethodEnc and returns apiService's
 * Observable of ResContributeRecord.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ContributeListModel extends PullToRefreshModel {

    @Override
    public Observable<ResContributeRecord> reqPtrListData(PtrParamInfo pi,String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getPayRecord");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        // paytype and isPage stay fixed at "1" for every page; only pageIndex and pageSize change
        // between calls.
        tMap.put("paytype", "1");
        tMap.put("isPage", "1");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqContributeList(reMap);
    }

}
