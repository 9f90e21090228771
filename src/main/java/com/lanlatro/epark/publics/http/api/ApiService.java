/*
 * Retrofit interface for the app backend. Each method becomes one HTTP call whose query is built
 * from the given TreeMap, so parameters appear in key order. Because of encoded=true, Retrofit
 * passes keys and values unchanged, and callers must supply them already percent-encoded. Each
 * method returns an RxJava 1 Observable: nothing is sent until it is subscribed, each subscription
 * repeats the call, and the body arrives converted to the declared type. Since every GET shares
 * one path, the method chosen only fixes the reply type.
 */
package com.lanlatro.epark.publics.http.api;

import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 应用接口: 都是对 "data" 的 GET, 由参数 method 区分; 参数经 MajorEx.securityKeyMethodEnc 加签并已编码
 */
public interface ApiService {

    /**
     * The relative path "data" is resolved against the base URL the Retrofit instance was built
     * with, so every GET here goes to one endpoint.
     */
    @GET(value = "data")
    Observable<ResCardApplyResult> addMonthCard(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * A ResBase reply holds only the common base fields, so the caller learns the outcome but gets
     * no payload.
     */
    @GET(value = "data")
    Observable<ResBase> addUseRecordRx(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * A two-level generic reply; Retrofit reads the full zhenjiangBase<CardListEntity<CardEntity>>
     * type from this declaration so the converter can parse the nested list.
     */
    @GET(value = "data")
    Observable<zhenjiangBase<CardListEntity<CardEntity>>> CardInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * The element type of ResBaseList, here JZImageEntity, fixes how each list item is parsed.
     */
    @GET(value = "data")
    Observable<ResBaseList<JZImageEntity>> getAPPParkBannerList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCardSectionModel> getAvaliableStation(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<BindCarModel> getBindCarList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResMonthCardInfo> getCardDetailInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResDiscount> getMebDiscount(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResMonthCardList> getMonthCardList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * GiftInfo also declares only ResBase, so any reply fields beyond the base ones are not
     * exposed to the caller.
     */
    @GET(value = "data")
    Observable<ResBase> GiftInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * payOrderUnderway, prepaymentParkingPay, reqChargeNum and reqRecharge all parse into
     * ResRechargeSubMoney; the params map, not the Java method, decides what the server does.
     */
    @GET(value = "data")
    Observable<ResRechargeSubMoney> payOrderUnderway(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResRechargeSubMoney> prepaymentParkingPay(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqApplyCharge(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResAppUpdate> reqAppUpdate(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResArrearsRecord> reqArrearsList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Reservation calls each have their own reply type: ResReservedApplyInfo here,
     * ResReservedApplyResultInfo for reqBerthBook and ResReservedCheckInfo for reqBerthBookChek.
     */
    @GET(value = "data")
    Observable<ResReservedApplyInfo> reqAvailableBerth(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBackDetail> reqBackDetails(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBackRecord> reqBackListData(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Catch-all call: any request whose reply needs no payload can reuse it with its own params
     * instead of a new declaration.
     */
    @GET(value = "data")
    Observable<ResBase> reqBase(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResReservedApplyResultInfo> reqBerthBook(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResReservedCheckInfo> reqBerthBookChek(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBerthRecord> reqBerthList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * NearInfo here and NearInfoData for reqParkPosList are different types, so each method must
     * stay paired with the reply it expects.
     */
    @GET(value = "data")
    Observable<NearInfo> reqBerthParkList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqBerthState and reqParkApply share the ResPark reply type.
     */
    @GET(value = "data")
    Observable<ResPark> reqBerthState(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqCarLifeDetail and reqCarLifeOneList share ResCarLifeDetailtInfo, while reqCarLifeList
     * returns the separate list type ResCarLifeListInfo.
     */
    @GET(value = "data")
    Observable<ResCarLifeDetailtInfo> reqCarLifeDetail(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCarLifeListInfo> reqCarLifeList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCarLifeDetailtInfo> reqCarLifeOneList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCarServicesData> reqCarLifeShowList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCarPlateList> reqCarList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ChargeBerthModel> reqChargeDetails(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResRechargeSubMoney> reqChargeNum(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Like reqStopListData with StopRecodeInfoNew, this list reply gets its item shape from the
     * generic argument, here ChargeRecodeInfoNew.
     */
    @GET(value = "data")
    Observable<ResBaseList<ChargeRecodeInfoNew>> reqChargeRecodeListData(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<SelectCityEntity> reqCityList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqComplaint(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResContributeRecord> reqContributeList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqDeleteOrder(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqFeedbackInfo parses a single ResFeedbackInfo, and reqFeedbackListData parses a
     * ResBaseList of them.
     */
    @GET(value = "data")
    Observable<ResFeedbackInfo> reqFeedbackInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBaseList<ResFeedbackInfo>> reqFeedbackListData(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * The invoice calls, for plans by canton, the record list and the detail, each parse into
     * their own type from the mine entity package.
     */
    @GET(value = "data")
    Observable<ResElectronicInvoiceList> reqInvoicingPlansGroupByCanton(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBaseList<ParkConsuInfo>> reqListNews(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqLockCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqLogin and reqRegister both parse into LoginRegisterInfo.
     */
    @GET(value = "data")
    Observable<LoginRegisterInfo> reqLogin(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<LogoffInfo> reqLoginoffInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * Written out in full because the simple name LogoffInfo already refers to the loginoff
     * package's class that reqLoginoffInfo returns.
     */
    @GET(value = "data")
    Observable<com.lanlatro.epark.logoff.entity.LogoffInfo> reqLogoffInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResCouponList> reqMebCouponList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResInvoiceDetailEntity> reqMebInvoiceDetail(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResEleInvoiceRecordList> reqMebInvoiceList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<GetSecurityCodeModel> reqMsgCode(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResPark> reqParkApply(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<NearInfoData> reqParkPosList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResParkPrice> reqParkPrice(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResRechargeSubMoney> reqRecharge(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResRechargeRecord> reqRechargeList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<LoginRegisterInfo> reqRegister(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqReservedDetail and reqReservedList use separate detail and list types, as do the other
     * reservation calls.
     */
    @GET(value = "data")
    Observable<ResReservedDetailInfo> reqReservedDetail(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResReservedStopInfo> reqReservedList(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<RoadDataModel> reqRoadDetails(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResAutoPay> reqSetAutoPay(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBaseList<StopRecodeInfoNew>> reqStopListData(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqUnBindCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqUpdateClickRate(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResViolationInquiryEntity> reqViolationInquiryInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ParkInfoModel> searchParkDetailById(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> setNickName(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 上传图片到文件服务器(地址为 HttpUrl.Base_Url_upClientEx)
     */
    @Multipart
    @POST
    Observable<ResBase> uploadPic(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> params, @Part MultipartBody.Part file);

    //----------------------------PubModel----------------------------

    @GET(value = "data")
    Observable<UserModel> getUserInfos(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<BaseInfoModel> getBaseInfoNew(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<CheckPhoneEntity> reqPhoneExist(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<UserProtocolEntity> reqProtocol(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * A list reply whose items are ResParameterInfo, one name and one value each.
     */
    @GET(value = "data")
    Observable<ResBaseList<ResParameterInfo>> reqParameterList(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * reqVeriCar returns ResCarVeri with a payload, while reqBindCar below returns only a ResBase.
     */
    @GET(value = "data")
    Observable<ResCarVeri> reqVeriCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResBase> reqBindCar(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * 上传多张图片到文件服务器(地址为 HttpUrl.Base_Url_upClientEx)
     */
    @Multipart
    @POST
    Observable<ResBase> uploadPics(@Url String url, @QueryMap(encoded = true) TreeMap<String, String> params, @Part List<MultipartBody.Part> files);

    /**
     * 返回原文(DrivingResBase 的 json)
     */
    @GET(value = "data")
    Observable<String> reqVeriDrivingHome(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * getParkingState and getMebPloParkingOrder return different order models,
     * ParkingOrderInfoModel and ParkingLotOrderInfoModel.
     */
    @GET(value = "data")
    Observable<ParkingOrderInfoModel> getParkingState(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * ScanDetailEntity is the type ScanParkDetailActivity renders; its orderInfo holds the order
     * fields it reads.
     */
    @GET(value = "data")
    Observable<ScanDetailEntity> reqOrderDetail(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * PhotoInfo adds only a data string to ResBase, read through getData.
     */
    @GET(value = "data")
    Observable<PhotoInfo> getUploadPic(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * ResReservedCancelInfo is the reply type for this reservation-record lookup.
     */
    @GET(value = "data")
    Observable<ResReservedCancelInfo> reqBookRecordForHint(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResChargePileInfo> reqChargePileInfo(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ChargingOrderInfo> getMebChargingOrder(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResLimitRecharge> reqLimitRecharge(@QueryMap(encoded = true) TreeMap<String, String> params);

    /**
     * The same CardListEntity<CardEntity> as CardInfo, but parsed at the top level with no
     * zhenjiangBase around it.
     */
    @GET(value = "data")
    Observable<CardListEntity<CardEntity>> getKj(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<PrepaymentEntity> getPrepayment(@QueryMap(encoded = true) TreeMap<String, String> params);

    @GET(value = "data")
    Observable<ResPromotionMultiEntity> reqActShowList(@QueryMap(encoded = true) TreeMap<String, String> params);
}
