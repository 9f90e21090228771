/*
 * Supplies the paged Plo search list as PloSearchInfo. Each page request combines the keyword from
 * PtrParamInfo with the coordinates from NearInfo.getLocationData and a fixed radius, under the
 * PloCard service.
 */
package com.lanlatro.epark.card.model;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PloSearchModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<PloSearchInfo>> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getPloList");
        tMap.put("service","PloCard");
        tMap.put("ispcard", "0");
        // Every page sends the radius as the text "3000000" and ispcard as "0".
        tMap.put("radius", String.valueOf(3000000));
        // The position is read on each request and is not cached in this class; a null result
        // would throw on the next line.
        LatLng latLng = NearInfo.getLocationData();
        // The coordinates are sent as Double.toString text, so 30.5 becomes "30.5".
        tMap.put("longitude", Double.toString(latLng.longitude));
        tMap.put("latitude", Double.toString(latLng.latitude));
        // keyword is put as it is. A TreeMap accepts null values, so an unset keyword is still
        // added under its key.
        tMap.put("keyword", info.keyword);
        tMap.put("isPage", "1");
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .getPloSearchInfoList(reMap);
    }
}
