/*
 * Loads a single Plo card by id and disables a card; both are PloCard service requests run through
 * MajorEx.securityKeyMethodEnc. disableCardById reads every field it sends from a PloCardInfo,
 * such as one returned by getCardInfo.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PloCardDetailsModel extends BaseModel {

    public Observable<PloCardInfo> getCardInfo(String cardid, boolean ishandle) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getCardInfo");
        tMap.put("service","PloCard");
        tMap.put("cardid", cardid);
        // ishandle is sent only as "1" when true. When false the key is left out rather than sent
        // as "0", unlike isRenew in the card details model.
        if (ishandle){
            tMap.put("ishandle", "1");
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).getPloCardInfo(reMap);
    }

    /**
     * Sends the id, code, Plo id, company id, plate and update time from the given card. A null
     * info throws before any request is sent.
     */
    public Observable<ResBase> disableCardById(PloCardInfo info) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "disableCardById");
        tMap.put("service","PloCard");
        tMap.put("cardid", info.getId());
        tMap.put("cardcode", info.getCardcode());
        tMap.put("ploid", info.getPloid());
        tMap.put("cid", info.getCid());
        tMap.put("carnumber", info.getCarnumber());
        tMap.put("updatetime", info.getUpdatetime());

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // Goes through the inherited apiService and yields only a base ResBase reply, with no card
        // data.
        return apiService.reqBase(reMap);
    }

}
