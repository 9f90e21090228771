/*
 * Builds the paged request for one type of member message list and returns it as an Rx Observable
 * of list results. The message type comes from the caller's PtrParamInfo.type, and the page index
 * and size are sent as given with paging switched on.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.ZJMessageListInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MessageListModelZj extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<ZJMessageListInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getMebMessageListByMsgType");

        // param must be non-null, because its type field is read directly here.
        tMap.put("msgType",param.type);
        tMap.put("isPage","1");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);

        // Only the map returned by securityKeyMethodEnc is sent, so every key must already be in
        // tMap. The call goes through a ZJApi service built on Base_Url_Rx rather than through the
        // inherited apiService.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).reqMessageList(reMap);
    }
}
