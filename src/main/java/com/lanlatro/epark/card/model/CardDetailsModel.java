/*
 * Fetches one card's pay info by id. Two entry points fix the isRenew flag and then delegate to
 * the two-argument method, which sends getMonthCardPayInfo and parses the reply as CardInfo.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardDetailsModel extends BaseModel {

    /**
     * This sends the same request as the pay info call, with isRenew set to "0".
     */
    public Observable<CardInfo> getMonthCardInfo(String monthcardid){
        return getMonthCardPayInfo(monthcardid, false);
    }

    /**
     * The single-argument form sends isRenew as "1".
     */
    public Observable<CardInfo> getMonthCardPayInfo(String monthcardid) {
        return getMonthCardPayInfo(monthcardid, true);
    }

    public Observable<CardInfo> getMonthCardPayInfo(String monthcardid,boolean isRenew) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMonthCardPayInfo");
        tMap.put("monthcardid", monthcardid);
        // The flag is always sent: "1" for true and "0" for false.
        tMap.put("isRenew", isRenew?"1":"0");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getCardInfo(reMap);
    }
}
