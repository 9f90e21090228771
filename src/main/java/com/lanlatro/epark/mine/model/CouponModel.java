/*
 * Model that sends an addComplain request with the given content. It starts from
 * MajorEx.getTreeMapByV, encodes the map with MajorEx.securityKeyMethodEnc, and returns
 * apiService.reqComplaint's ResBase Observable.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Describe: 优惠券自定义优惠券接口
 */

public class CouponModel extends BaseModel {

    public Observable<ResBase> reqComplaint(String content) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addComplain");
        tMap.put("content", content);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }
}
