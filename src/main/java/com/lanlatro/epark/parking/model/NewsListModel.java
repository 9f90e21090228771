/*
 * Pull-to-refresh model for parking news: reqPtrListData builds a getParkingConsultation request
 * from a MajorEx base map with the page index and size, runs it through securityKeyMethodEnc and
 * returns apiService.reqListNews as an Observable of ResBaseList of ParkConsuInfo.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class NewsListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ParkConsuInfo>> reqPtrListData(PtrParamInfo pi,String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getParkingConsultation");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        // title is always sent as the fixed string "0", whatever pi and the paging arguments hold.
        tMap.put("title", "0");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqListNews(reMap);
    }

}
