/*
 * Requests the car-life list and records a click on one entry by its id. Both calls add service
 * Provider next to the method name and sign the map with securityKeyMethodEnc. Each returns the
 * Observable from the matching apiService method.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;

import java.util.TreeMap;

import rx.Observable;

public class CarServicesModel extends BaseModel {

    //获取车生活列表
    public Observable<ResCarServicesData> reqCarLifeShowList(){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getTzCarLifeShowList");
        tMap.put("service", "Provider");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeShowList(reMap);
    }

    //更新/点击率
    public Observable<ResBase> reqUpdateClickRate(String id){

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "sendUpdateClickRate");
        tMap.put("service", "Provider");
        // The id goes into the map as given, with no check for null or empty.
        tMap.put("id", id);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUpdateClickRate(reMap);
    }
}
