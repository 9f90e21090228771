/*
 * Loads the berth monitoring list for one road section through the pull-to-refresh framework. The
 * map from MajorEx.getTreeMapByV gets the method getBerthDetailList, the sectionId taken from
 * PtrParamInfo, and "false" for both isSlimmed and useShorthand. The map is encoded with
 * securityKeyMethodEnc and yields a ResBerthRecord Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 功能：车位监控数据请求
 */
public class BerthMonitorModel extends PullToRefreshModel {

    @Override
    public Observable<ResBerthRecord> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBerthDetailList");
        tMap.put("sectionid", param.sectionId);
        tMap.put("isSlimmed", "false");
        tMap.put("useShorthand", "false");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBerthList(reMap);
    }
}
