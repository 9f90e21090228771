/*
 * Builds the signed request that submits an account logoff application and returns it as an Rx
 * Observable of the base reply.
 */
package com.lanlatro.epark.logoff.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffApplyModel extends BaseModel {

    public Observable<ResBase> reqLogoff(String tel, String applyreason, String businessType, String codeId, String code) {
        // Parameters go into a TreeMap, so keys iterate in sorted order; securityKeyMethodEnc then
        // turns it into the map that is actually sent.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "applyLogoff");
        tMap.put("tel", tel);
        tMap.put("applyreason", applyreason);
        tMap.put("businesstype", businessType);
        // securitycodeid must be the id returned when the SMS code was sent, and it is paired with
        // the code the user typed.
        tMap.put("securitycodeid", codeId);
        tMap.put("securitycode", code);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBase(reMap);
    }
}
