/*
 * Requests the user's month card list from the MonthCard service. The parameter map holds only
 * method and service before securityKeyMethodEnc processes it and apiService sends it.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardModel extends BaseModel {

    public Observable<ResMonthCardList> getMonthCardList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMonthCardList");
        tMap.put("service", "MonthCard");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getMonthCardList(reMap);
    }

}
