/*
 * Requests a page of reservable areas, optionally filtered by the keyword in
 * PtrParamInfo.reservedKeyword, and returns the reply as ResReservedStopInfo.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedListModel extends PullToRefreshModel {
    @Override
    public Observable<ResReservedStopInfo> reqPtrListData(final PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getBookArealist");
        // An empty or null keyword leaves the key out entirely, so no keyword filter is sent.
        // Unlike the violation and message list models, no isPage flag is sent.
        if(!TextUtils.isEmpty(param.reservedKeyword)){
            tMap.put("keyword",MajorEx.getNotEmptyStr(param.reservedKeyword));
        }

        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqReservedList(reMap);
    }
}
