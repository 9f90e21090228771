/*
 * Builds the getArrearsDetail request: it starts from MajorEx.getTreeMapByV, adds the method and
 * the arrears id, runs the map through MajorEx.securityKeyMethodEnc and returns the apiService
 * Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BackPayDetailsModel extends BaseModel {

    public Observable<ResBackDetail> reqBackDetails(String arrorderid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();

        tMap.put("method", "getArrearsDetail");
        tMap.put("arrearid", arrorderid);

        // Only the returned map reaches apiService; tMap itself is never sent.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return apiService.reqBackDetails(reMap);
    }

}
