/*
 * Requests the coupon instructions parameter.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CouponModelZj extends BaseModel {
    /**
     * Both paratype and paraname are set to couponInstructions. Unlike the other models, this one
     * does not use the inherited apiService. It gets a ZJApi service from ApiBox for
     * HttpUrl.Base_Url_Rx, and does so on every call.
     */
    public Observable<ResParameterInfo> reqCouponInstructions() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParaByParaName");
        tMap.put("service", "Parameter");
        tMap.put("module", "rsys");
        tMap.put("paratype", "couponInstructions");
        tMap.put("paraname", "couponInstructions");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(ZJApi.class, HttpUrl.Base_Url_Rx).reqCouponInstructions(reMap);
    }
}
