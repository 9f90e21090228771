/*
 * Issues the two requests behind section selection: the bound plate list, and the sections
 * available for a given plate. Both build a TreeMap of parameters, pass it through
 * securityKeyMethodEnc and hand the result to apiService.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardSectionModel extends BaseModel {

    /**
     * 获取绑定车牌列表
     */
    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Unlike the other requests in these models, this map carries no service key, only the
        // method.
        tMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }


    public Observable<ResCardSectionModel> getAvaliableStation(String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAvaliableStation");
        tMap.put("service", "MonthCard");
        // The plate chosen from the bound list is the only extra parameter, so the sections
        // returned depend on it.
        tMap.put("carnumber",carnumber);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getAvaliableStation(reMap);
    }
}
