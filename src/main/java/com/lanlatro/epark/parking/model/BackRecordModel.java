/*
 * Pull-to-refresh list model for arrears status: each reqPtrListData call builds a
 * getArrearsStatus request on a MajorEx base map, passes it through securityKeyMethodEnc and
 * returns apiService's Observable of ResBackRecord.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BackRecordModel extends PullToRefreshModel {
    /**
     * Set once by the constructor and sent unchanged as the islist parameter on every request.
     */
    private String islist;

    public BackRecordModel(String islist) {
        this.islist = islist;
    }

    @Override
    public Observable<ResBackRecord> reqPtrListData(PtrParamInfo pi,String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getArrearsStatus");
        tMap.put("islist", islist);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBackListData(reMap);
    }
}
