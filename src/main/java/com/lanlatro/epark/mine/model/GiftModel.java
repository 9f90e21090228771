/*
 * Sends a request to give a parking card to another user.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class GiftModel extends BaseModel {
    /**
     * The argument order is phone first, then card id. Phone is sent as toMobile and id as cardId.
     * Neither value is checked before the map is encoded with MajorEx.securityKeyMethodEnc and
     * sent through apiService.GiftInfo.
     */
    public Observable<ResBase> GiftData(String phone, String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "transferParkcard");
        tMap.put("module", "third");
        tMap.put("service", "ThirdpartyParkcard");
        tMap.put("cardId", id);
        tMap.put("toMobile", phone);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.GiftInfo(reMap);
    }
}
