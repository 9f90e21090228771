/*
 * Declares the Retrofit endpoints for arrears, advertising, month cards, recharge coupons,
 * invoices and system messages, each returning an RxJava Observable of the parsed response. Every
 * method issues a GET to the same relative path "data", so requests differ only in the entries of
 * the TreeMap passed in. Retrofit appends those entries as query parameters in the map's sorted
 * key order. No request is sent until the Observable is subscribed.
 */
package com.lanlatro.epark.base;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.entity.ZJMessageInfo;
import com.lanlatro.epark.entity.ZJMessageListInfo;
import com.lanlatro.epark.parking.entity.RechargeCouponEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Methods whose map is annotated encoded = true put keys and values into the URL as given, so
 * callers must already have percent-encoded them. getUsingAdvertisement, updateStatisticsHits,
 * queryCouponForRecharge and reqCouponInstructions leave encoding to Retrofit instead, so values
 * passed there already encoded would be encoded twice.
 */
public interface ZJApi {

    /**
     * 获取欠费信息
     */
    @GET(value = "data")
    Observable<ArrearsResultInfo> isArrears(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 获取广告页内容
     */
    @GET(value = "data")
    Observable<AdvertiseData> getShowInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 广告页接口
     */
    @GET(value = "data")
    Observable<ADInfo> getUsingAdvertisement(@QueryMap TreeMap<String, String> params);

    /**
     * 更新统计点击
     */
    @GET(value = "data")
    Observable<ResBase> updateStatisticsHits(@QueryMap TreeMap<String, String> statisticstype);

    //---------------月卡相关------------------------------------------------
    //------查月卡-------------------------------------------------------------
    @GET(value = "data")
    Observable<ResBaseList<CardInfo>> getCardList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Takes the same kind of parameter map as getCardList, but the body is parsed as a single
     * CardInfo rather than a ResBaseList. The parameters must therefore select a response of that
     * shape.
     */
    @GET(value = "data")
    Observable<CardInfo> getCardInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    //查路段列表
    @GET(value = "data")
    Observable<ResBaseList<CardSectionInfo>> getSectionList(@QueryMap(encoded = true) TreeMap<String, String> params);

    //查区域卡
    @GET(value = "data")
    Observable<ResBaseList<PloCardInfo>> getPloCardList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Single-record counterpart of getPloCardList; the response is parsed directly as one
     * PloCardInfo.
     */
    @GET(value = "data")
    Observable<PloCardInfo> getPloCardInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    //区域卡搜索
    @GET(value = "data")
    Observable<ResBaseList<PloSearchInfo>> getPloSearchInfoList(@QueryMap(encoded = true) TreeMap<String, String> params);

    //------查月卡类型-----------------------------------------------------------------------------------
    //查路段卡类型
    @GET(value = "data")
    Observable<ResBaseList<CardTypeInfo>> getCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> params);

    //查区域卡类型
    @GET(value = "data")
    Observable<ResBaseList<PloCardTypeInfo>> getPloCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> params);

    //---------优惠券充值----------------------------------------------------------------------
    //查询充值券
    @GET(value = "data")
    Observable<RechargeCouponEntity> queryCouponForRecharge(@QueryMap TreeMap<String, String> params);

    //查询优惠券说明
    @GET(value = "data")
    Observable<ResParameterInfo> reqCouponInstructions(@QueryMap TreeMap<String, String> params);

    /**
     * 查询月卡待开发票订单
     */
    @GET(value = "data")
    Observable<MonthCardInvoiceList> reqNoInvoiceCardOrder(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 查询一条系统消息
     */
    @GET(value = "data")
    Observable<ResBaseList<ZJMessageInfo>> reqMessage(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 查询系统消息列表
     */
    @GET(value = "data")
    Observable<ResBaseList<ZJMessageListInfo>> reqMessageList(@QueryMap(encoded = true) TreeMap<String, String> params);

}
