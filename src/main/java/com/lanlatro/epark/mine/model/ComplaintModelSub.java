/*
 * Adds a third reqComplaint overload to ComplaintModel that sends an int complaint type under the
 * key complainttype.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ComplaintModelSub extends ComplaintModel{
    /**
     * This is an overload, not an override, because the second parameter is an int. A call with a
     * String second argument still goes to the opinionType version in ComplaintModel. The int is
     * turned into its decimal string, so 2 becomes "2".
     */
    public Observable<ResBase> reqComplaint(String content, int complainttype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addComplain");
        tMap.put("content", content);
        tMap.put("complainttype", String.valueOf(complainttype));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqComplaint(reMap);
    }
}
