/*
 * Loads the user's feedback history a page at a time.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 描述:反馈中心
 */

public class FeedbackHistoryModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ResFeedbackInfo>> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getComplaintList");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        tMap.put("isPage", "1");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqFeedbackListData(reMap);
    }
}
