/*
 * Requests the show-info data for a given sortindex. It builds a key-sorted TreeMap holding the
 * method name and index, transforms it with MajorEx.securityKeyMethodEnc, and sends the result to
 * getShowInfo. That call goes through a ZJApi service that ApiBox creates against
 * HttpUrl.Base_Url_Rx, rather than through the inherited apiService.
 */
package com.lanlatro.epark.login.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class AdvertiseModelZj extends BaseModel {

    public Observable<AdvertiseData> reqPtrListData(int sortindex) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getShowInfo");
        tMap.put("sortindex", String.valueOf(sortindex));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .getShowInfo(reMap);
    }
}
