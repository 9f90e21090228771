/*
 * Builds the complaint submission request. Both overloads start from MajorEx.getTreeMapByV, set
 * method to addComplain and put the content. They pass the map through
 * MajorEx.securityKeyMethodEnc and send it with apiService.reqComplaint, which returns an
 * Observable of ResBase.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Describe: 投诉
 */

public class ComplaintModel extends BaseModel {

    public Observable<ResBase> reqComplaint(String content) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addComplain");
        tMap.put("content", content);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }

    /**
     * This overload is the same as the one above, except that it also sends the opinionType
     * string.
     */
    public Observable<ResBase> reqComplaint(String content, String opinionType) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addComplain");
        tMap.put("content", content);
        tMap.put("opinionType", opinionType);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }
}
