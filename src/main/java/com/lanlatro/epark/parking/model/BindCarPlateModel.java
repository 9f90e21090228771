/*
 * Both request builders follow one pattern: take MajorEx.getTreeMapByV, set the method name and
 * any arguments, pass the key-sorted map through MajorEx.securityKeyMethodEnc, and hand the result
 * to apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 绑定车牌接口实现类
 */

public class BindCarPlateModel extends BaseModel {

    /**
     * The only entry added is the method name, so the request carries the base map's entries plus
     * getBindedCarnumList.
     */
    public Observable<ResCarPlateList> reqCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getBindedCarnumList");

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqCarList(reMap);
    }

    /**
     * The plate string goes in under the key carnum, and the reply is typed only as the generic
     * ResBase.
     */
    public Observable<ResBase> reqUnBindCar(String plateNumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "unBindCarnum");
        tMap.put("carnum", plateNumber);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqUnBindCar(reMap);
    }
}
