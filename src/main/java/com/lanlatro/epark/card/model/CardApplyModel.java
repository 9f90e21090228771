/*
 * Builds the requests behind applying for a card: listing the user's bound plates, listing card
 * types for a section, and submitting a new card. Each method puts a method name and its
 * parameters into the TreeMap from MajorEx.getTreeMapByV and runs it through
 * MajorEx.securityKeyMethodEnc before sending. The bound plate request goes through the inherited
 * apiService, while the others create a ZJApi service on HttpUrl.Base_Url_Rx.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardApplyModel extends BaseModel {

    /**
     * Sends only the method name, so the request carries nothing beyond what getTreeMapByV
     * supplies.
     */
    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }


    public Observable<ResBaseList<CardTypeInfo>> getCardTypeList(String sectionid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getMonthCardTypeList");
        tMap.put("sectionid", sectionid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getCardTypeList(reMap);
    }

    /**
     * Copies the plate, canton, area, section, card type and unit price out of the three selected
     * objects, so none of them may be null. The two optional ids are sent only when they are
     * non-empty.
     */
    public Observable<CardInfo> addMonthCard(String monthcardid,String monthcardorderid,String realname,String mebtel,int cardNum, BindCarInfo bindCarInfo, CardSectionInfo cardSectionInfo, CardTypeInfo cardTypeInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","addMonthCard");
        // A null or empty id leaves the key out entirely instead of sending a blank value; for
        // example, a monthcardid of "" sends no monthcardid key.
        if (monthcardid!=null&&!monthcardid.isEmpty()){
            tMap.put("monthcardid", monthcardid);
        }
        if (monthcardorderid!=null&&!monthcardorderid.isEmpty()){
            tMap.put("monthcardorderid", monthcardorderid);
        }
        tMap.put("realname", realname);
        tMap.put("mebtel", mebtel);
        // cardNum is sent as decimal text, so 3 becomes "3".
        tMap.put("cardNum", String.valueOf(cardNum));

        tMap.put("carnumber", bindCarInfo.getCarnumber());
        tMap.put("cantonid", cardSectionInfo.getCantonid());
        tMap.put("areaid", cardSectionInfo.getAreaid());
        tMap.put("sectionid", cardSectionInfo.getSectionid());
        tMap.put("cardtypeid", cardTypeInfo.getCardtypeid());
        tMap.put("unitprice", cardTypeInfo.getUnitprice());

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // The reply is parsed as CardInfo through getCardInfo, the same endpoint the card details
        // model uses.
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getCardInfo(reMap);
    }
}
