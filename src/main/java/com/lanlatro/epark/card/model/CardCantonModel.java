/*
 * Supplies the pull-to-refresh list of area entries as CardSectionInfo. It requests them with the
 * getAreainfoByComid method name through the getSectionList endpoint.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardCantonModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<CardSectionInfo>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        // The PtrParamInfo, page index and page size are all ignored, so every refresh or page
        // load sends the same unpaged request.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getAreainfoByComid");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .getSectionList(reMap);
    }
}
