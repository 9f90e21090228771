/*
 * Requests one page of the member's reservation records, using the caller's paging values and a
 * fixed useCache of "2", and returns them as ResReservedDetailInfo.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedRecordListModel extends PullToRefreshModel {
    @Override
    public Observable<ResReservedDetailInfo> reqPtrListData(final PtrParamInfo param, String pageIndex, String pageSize) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method","getBookRecords");
        tMap.put("pageIndex", "1");
        // TreeMap.put replaces the earlier value stored under the same key, so the request carries
        // the caller's pageIndex, not "1".
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        tMap.put("useCache", "2");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqReservedDetail(reMap);
    }
}
