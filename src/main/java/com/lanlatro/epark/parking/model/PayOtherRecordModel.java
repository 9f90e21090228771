/*
 * Fetches one page of orders that can be paid for a given car plate, using its own Retrofit
 * interface rather than the shared apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 代人缴费: 按车牌查询可代缴的订单
 */
public class PayOtherRecordModel extends PullToRefreshModel {

    /**
     * Declares a GET on the relative path "data". encoded = true tells Retrofit that the query
     * values are already encoded and must not be escaped again.
     */
    interface PayOtherApi {
        @GET(value = "data")
        Observable<ResBaseList<ResOrderInfo>> reqPayOtherList(@QueryMap(encoded = true) TreeMap<String, String> params);
    }

    @Override
    public Observable<ResBaseList<ResOrderInfo>> reqPtrListData(PtrParamInfo ptrParam, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getSubstituteOrderList");
        // ptrParam must be non-null here, since the plate is read from it.
        tMap.put("carplate", ptrParam.carPlate);
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // A service instance is requested from ApiBox with Base_Url_Rx on every page request.
        return ApiBox.getInstance().createService(PayOtherApi.class, HttpUrl.Base_Url_Rx).reqPayOtherList(reMap);
    }
}
