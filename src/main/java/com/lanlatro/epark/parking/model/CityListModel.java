/*
 * Builds the getCityList request and returns apiService's Observable of SelectCityEntity; the map
 * still goes through securityKeyMethodEnc like the other models.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 获取城市列表(没公钥)
 */

public class CityListModel extends BaseModel {

    public CityListModel() {

    }

    public Observable<SelectCityEntity> reqCityList() {
        // Starts from getTreeMapNoneKey rather than the getTreeMapByV that every other model here
        // uses.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getCityList");


        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqCityList(reMap);
    }

}
