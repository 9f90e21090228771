/*
 * Supplies the paged pull-to-refresh list of the user's cards as CardInfo. It sends the
 * getMonthCardListByMebid method with paging through the getCardList endpoint.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardRoadListModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<CardInfo>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMonthCardListByMebid");
        // isPage "1" plus the caller's pageIndex and pageSize request one page. The PtrParamInfo
        // is not read, so no filter beyond paging is sent.
        tMap.put("isPage", "1");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .getCardList(reMap);
    }
}
