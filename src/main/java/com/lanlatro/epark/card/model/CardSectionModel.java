/*
 * Supplies the paged pull-to-refresh list of sections as CardSectionInfo. The list can be narrowed
 * to one canton taken from the PtrParamInfo.
 */
package com.lanlatro.epark.card.model;

import android.text.TextUtils;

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

public class CardSectionModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<CardSectionInfo>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getSectionListByCantonid");
        tMap.put("isPage", "1");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so an unset cantonid leaves out the key
        // and no canton filter is sent. info itself must not be null, or this line throws.
        if (!TextUtils.isEmpty(info.cantonid)) {
            tMap.put("cantonid", info.cantonid);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .getSectionList(reMap);
    }
}
