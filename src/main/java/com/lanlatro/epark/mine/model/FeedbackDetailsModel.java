/*
 * Fetches one feedback item by id, using method getComplaintDetail.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FeedbackDetailsModel extends BaseModel{
    public FeedbackDetailsModel() {
        super();
    }

    /**
     * The id is put into the map as given and sent through apiService.reqFeedbackInfo.
     */
    public Observable<ResFeedbackInfo> reqFeedbackInfo(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getComplaintDetail");
        tMap.put("id", id);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqFeedbackInfo(reMap);
    }
}
