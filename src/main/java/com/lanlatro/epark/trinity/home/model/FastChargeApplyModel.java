/*
 * Sends a request to apply for charging at a given charge id, optionally with a car number and
 * type. Both overloads build from getTreeMapByVForTrinity rather than getTreeMapByV. Each then
 * signs the map with securityKeyMethodEnc and sends it through apiService.reqApplyCharge.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FastChargeApplyModel extends BaseModel {

    public Observable<ResBase> reqApplyCharge(String chargeid) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapByVForTrinity();
        treeMapNoneKey.put("method", "applyCharging");
        treeMapNoneKey.put("chargeid", chargeid);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqApplyCharge(reMap);
    }

    public Observable<ResBase> reqApplyCharge(String chargeid, String carno, String cartype) {
        TreeMap<String, String> treeMapNoneKey = MajorEx.getTreeMapByVForTrinity();
        treeMapNoneKey.put("method", "applyCharging");
        treeMapNoneKey.put("chargeid", chargeid);
        // The car fields are added only as a pair. If either is null, neither is added, and the
        // request matches the one-argument overload.
        if (carno != null && cartype != null) {
            treeMapNoneKey.put("carno", carno);
            treeMapNoneKey.put("cartype", cartype);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(treeMapNoneKey);
        return apiService.reqApplyCharge(reMap);
    }

}
