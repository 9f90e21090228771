/*
 * Two requests for the member message screen: a message load sent through a ZJApi service on
 * Base_Url_Rx, and a clear request sent through the inherited apiService. Both start from the base
 * map from getTreeMapByV and add a method name. Each sends only the map returned by
 * securityKeyMethodEnc.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.ZJMessageInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MessageModelZj extends PullToRefreshModel{

    @Override
    public Observable<ResBaseList<ZJMessageInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {

        // The request holds only the method name on top of the base map, and no page values are
        // added to it.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getMebMessageByMebId");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).reqMessage(reMap);
    }

    /**
     * Answers with a plain ResBase rather than a message list. It is sent through the inherited
     * apiService instead of a ZJApi service.
     */
    public Observable<ResBase> reqClear(){
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","updateAllMebMessageStatus");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBase(reMap);
    }
}
