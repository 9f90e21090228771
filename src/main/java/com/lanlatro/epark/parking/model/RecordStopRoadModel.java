/*
 * Loads paged road parking order records and the parking banner list. reqPtrListData picks the
 * method name and base map, adds the page index and size, and returns apiService.reqStopListData.
 * getAPPParkBannerList sends a fixed set of banner query fields to
 * apiService.getAPPParkBannerList. Both pass their map through MajorEx.securityKeyMethodEnc first.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 停车记录model
 */
public class RecordStopRoadModel extends PullToRefreshModel {
    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap;
        // 按城市选择请求方法，当前城市固定为 zhenjiang
        if ("taizhou".equals("zhenjiang")) {
            tMap = MajorEx.getTreeMapByV();
            tMap.put("method", "getParkingOrderList");
        } else {
            if ("zichuan".equals("zhenjiang")) {
                tMap = MajorEx.getTreeMapByVForTrinity();
                tMap.put("method", "getRoadOrderListReal");
            } else {
                tMap = MajorEx.getTreeMapByVForTrinity();
                tMap.put("method", "getRoadOrderList");
            }
        }
        // Paging keys are added after the branch, so they are sent whichever method was chosen.
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }

    public Observable<ResBaseList<JZImageEntity>> getAPPParkBannerList() {
        // Every banner parameter is a fixed value, so each call sends the same request apart from
        // what the MajorEx base map adds.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAPPParkBannerList");
        tMap.put("service", "ParkBanner");
        tMap.put("module", "ro");
        tMap.put("clienttype", "1");
        tMap.put("sortindex", "4");
        tMap.put("isPage", "0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getAPPParkBannerList(reMap);
    }
}
