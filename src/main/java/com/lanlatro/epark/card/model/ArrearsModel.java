/*
 * Builds arrears-check requests. Each method fills the sorted TreeMap from MajorEx.getTreeMapByV
 * with a method name and car details, passes it through MajorEx.securityKeyMethodEnc, and sends
 * the returned map to the same ZJApi isArrears endpoint. The three methods differ only in the
 * method name, and in whether a card id is sent and under which key, so every result parses as
 * ArrearsResultInfo.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ArrearsModel extends BaseModel {

    /**
     * This is the plain check: it sends only the plate and the card type, with no card id.
     */
    public Observable<ArrearsResultInfo> isArrears(String carnumber, String cardtypeid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","isArrears");
        tMap.put("carnumber", carnumber);
        tMap.put("cardtypeid", cardtypeid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).isArrears(reMap);
    }

    /**
     * 检查是否欠费或者是限进路
     */
    public Observable<ArrearsResultInfo> isArrearsAndIsLimitRoad(String carnumber, String cardtypeid, String cardid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","isArrearsAndIsLimitRoad");
        tMap.put("carnumber", carnumber);
        tMap.put("cardtypeid", cardtypeid);
        // Here the card id goes under the key monthcardid, whereas the lot variant below sends it
        // as cardid.
        tMap.put("monthcardid", cardid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).isArrears(reMap);
    }

    /**
     * 检查是否欠费或者是限进车场
     */
    public Observable<ArrearsResultInfo> isArrearsAndIsLimitPlo(String carnumber, String cardtypeid, String cardid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","isArrearsAndIsLimitPlo");
        tMap.put("carnumber", carnumber);
        tMap.put("cardtypeid", cardtypeid);
        tMap.put("cardid", cardid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // All three checks use the same isArrears call, so only the map contents tell this request
        // apart from the other two.
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).isArrears(reMap);
    }
}
