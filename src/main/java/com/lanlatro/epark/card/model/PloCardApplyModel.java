/*
 * Builds the requests behind applying for a Plo card: bound plates, card types for a company id,
 * and submitting a new card. Unlike the card apply requests, the type and add calls also send
 * service "PloCard". The add request takes the company and Plo ids from a selected PloSearchInfo
 * and parses the reply as PloCardInfo.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PloCardApplyModel extends BaseModel {

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // This goes through the inherited apiService, while the other two calls create a ZJApi
        // service on HttpUrl.Base_Url_Rx.
        return apiService.getBindCarList(reMap);
    }

    public Observable<ResBaseList<PloCardTypeInfo>> getCardTypeList(String comid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","getCardTypeList");
        // Besides method, the Plo card calls in this class send service "PloCard"; the bound plate
        // request above does not.
        tMap.put("service","PloCard");
        tMap.put("cid", comid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getPloCardTypeList(reMap);
    }

    /**
     * nearInfo, bindCarInfo and cardTypeInfo are read without checks, so each must be non-null.
     * Only cardid is optional, and it is left out when null or empty.
     */
    public Observable<PloCardInfo> addCard(String cardid,String realname,String mebtel,int number, PloSearchInfo nearInfo, BindCarInfo bindCarInfo, PloCardTypeInfo cardTypeInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method","addCard");
        tMap.put("service","PloCard");
        if (cardid!=null&&!cardid.isEmpty()){
            tMap.put("cardid", cardid);
        }
        tMap.put("realname", realname);
        // The keys differ from the card apply request: the phone goes as tel, the count as number,
        // and the company id as cid.
        tMap.put("tel", mebtel);
        tMap.put("number", String.valueOf(number));

        tMap.put("cid", nearInfo.getComid());
        tMap.put("ploid", nearInfo.getId());
        tMap.put("carnumber", bindCarInfo.getCarnumber());
        tMap.put("itemtype", cardTypeInfo.getCardtypeid());
        tMap.put("unitprice", cardTypeInfo.getUnitprice());
        // cardnum comes from the card type's own number, which is separate from the number
        // argument sent above.
        tMap.put("cardnum", cardTypeInfo.getNumber());

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getPloCardInfo(reMap);
    }
}
