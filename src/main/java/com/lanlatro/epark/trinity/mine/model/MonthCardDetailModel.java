/*
 * Builds the request maps for the MonthCard service. One asks for charge info for a card type and
 * month count, and the other submits a new card application. Each fills a sorted TreeMap, passes
 * it through securityKeyMethodEnc and sends the returned map through apiService.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardDetailModel extends BaseModel {

    public Observable<ResMonthCardInfo> getCardDetailInfo(String typeid,String cardid,int month) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getChargeInfo");
        tMap.put("service", "MonthCard");
        tMap.put("typeid", typeid);
        // cardid is optional: when it is null the key is left out of the map entirely rather than
        // sent empty.
        if (cardid != null) {
            tMap.put("cardid", cardid);
        }
        tMap.put("num", String.valueOf(month));
        // Only the map returned by securityKeyMethodEnc is sent, so every parameter must be put
        // into tMap before this call.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getCardDetailInfo(reMap);
    }


    public Observable<ResCardApplyResult> addMonthCard(String carnumber, String cardtypeid, String sectionid, int selectMonth) {

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addMonthCard");
        tMap.put("service", "MonthCard");
        tMap.put("carnumber", carnumber);
        tMap.put("cardtypeid", cardtypeid);
        // The month count goes out under the key cardnum here, while the charge query sends it as
        // num.
        tMap.put("cardnum", String.valueOf(selectMonth));
        tMap.put("sectionid", sectionid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.addMonthCard(reMap);
    }
}
