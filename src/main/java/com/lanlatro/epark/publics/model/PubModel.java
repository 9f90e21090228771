/*
 * Wraps the server calls that several screens share as RxJava observables. Most methods start from
 * one of four MajorEx base maps, put a "method" name and their parameters into that TreeMap, pass
 * the finished map through MajorEx.securityKeyMethodEnc and hand the result to the apiService call
 * inherited from BaseModel. The "method" value and the chosen base map together decide which
 * server routine runs, while the apiService method decides how the answer is parsed. A few methods
 * instead delegate to a fresh PaySubModel, CarLifeOneListModel or SettingModel. PubModel keeps no
 * fields of its own, so calls share no state here.
 */
package com.lanlatro.epark.publics.model;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.model.PaySubModel;
import com.lanlatro.epark.parking.ui.activity.zz.CarLifeOneListModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PhotoInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.zhenjiang.base.driving.DrivingResBase;
import com.synedex.ecarnetwork.bean.ResBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * 多个界面共用的请求
 */
public class PubModel extends BaseModel {

    //----------------------------账户----------------------------

    /**
     * 用户信息(余额、优惠券数等)
     */
    public Observable<UserModel> getUserInfos() {
        // The "method" entry names the server routine; getMebInfo's answer is parsed as UserModel.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebInfo");
        return apiService.getUserInfos(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 旧首页的基础信息
     */
    public Observable<UserModel> getBaseInfo() {
        // Goes through the same apiService.getUserInfos call as getUserInfos and is parsed as
        // UserModel, so only the "method" value differs and both answers must fit that model.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBaseInfo");
        return apiService.getUserInfos(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 首页的基础信息: 开放的业务、停车状态、轮播、资讯和活动
     */
    public Observable<BaseInfoModel> getBaseInfoNew() {
        // The "method" value is the same getBaseInfo as in getBaseInfo, so the ForTrinity base map
        // and apiService.getBaseInfoNew are what set the two requests apart.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getBaseInfo");
        return apiService.getBaseInfoNew(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 发送短信验证码
     *
     * @param businesstype 业务类型, 如 3 找回密码
     */
    public Observable<GetSecurityCodeModel> reqMsgCode(String phonenum, String businesstype) {
        // Starts from getTreeMapNoneKey instead of getTreeMapByV, as do checkMsgCode,
        // reqPhoneExist, reqProtocol and the reset branch of reqSetPwd.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getSecurityCode");
        tMap.put("phonenum", phonenum);
        tMap.put("businesstype", businesstype);
        return apiService.reqMsgCode(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 校验短信验证码
     */
    public Observable<ResBase> checkMsgCode(String businesstype, String phonenum, String securitycodeid, String securitycode) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "compareSecurityCode");
        tMap.put("businesstype", businesstype);
        tMap.put("phonenum", phonenum);
        tMap.put("securitycodeid", securitycodeid);
        tMap.put("securitycode", securitycode);
        return apiService.reqBase(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 手机号是否已注册
     */
    public Observable<CheckPhoneEntity> reqPhoneExist(String phonenum) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkPhoneExist");
        tMap.put("phonenum", phonenum);
        return apiService.reqPhoneExist(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 设置密码: 旧密码为空时为找回密码, 否则为修改密码(密码为 md5)
     */
    public Observable<ResBase> reqSetPwd(String phonenum, String oldpassword, String newpassword) {
        // An empty oldpassword (null or "", as TextUtils.isEmpty tests) selects the
        // getTreeMapNoneKey map and resetPassword; anything else selects getTreeMapByV and
        // modifyPassword. For example oldpassword "" sends phonenum and newpassword only, while a
        // non-empty one also sends oldpassword.
        TreeMap<String, String> tMap = TextUtils.isEmpty(oldpassword) ? MajorEx.getTreeMapNoneKey() : MajorEx.getTreeMapByV();
        tMap.put("method", TextUtils.isEmpty(oldpassword) ? "resetPassword" : "modifyPassword");
        tMap.put("phonenum", phonenum);
        // This test must stay in step with the two above, so the oldpassword key appears only in
        // the modifyPassword request.
        if (!TextUtils.isEmpty(oldpassword)) {
            tMap.put("oldpassword", oldpassword);
        }
        tMap.put("newpassword", newpassword);
        return apiService.reqBase(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 协议等页面的地址
     */
    public Observable<UserProtocolEntity> reqProtocol(String paraname) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getProtocol");
        tMap.put("paraname", paraname);
        return apiService.reqProtocol(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 某类的系统参数
     */
    public Observable<ResBaseList<ResParameterInfo>> reqParameterList(String paratype) {
        // paratype goes in as given; the answer is parsed as a ResBaseList of ResParameterInfo.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParaListByParaType");
        tMap.put("paratype", paratype);
        return apiService.reqParameterList(MajorEx.securityKeyMethodEnc(tMap));
    }

    //----------------------------车牌----------------------------

    /**
     * 车牌是否需要认证
     */
    public Observable<ResCarVeri> reqVeriCar(String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "checkCarnumVeri");
        tMap.put("carnumber", carnumber);
        return apiService.reqVeriCar(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 绑定车牌
     */
    public Observable<ResBase> reqBindCar(String carnumber, boolean isNewEnergy, boolean isTradeCenter, String carid, String engineid) {
        // The three overloads share getBindCarMap; the two six-argument ones differ only in where
        // the extra String sits, first for vehicletype and last for biztype, so moving that
        // argument silently picks the other overload and key.
        return apiService.reqBindCar(MajorEx.securityKeyMethodEnc(getBindCarMap(carnumber, isNewEnergy, isTradeCenter, carid, engineid)));
    }

    public Observable<ResBase> reqBindCar(String vehicletype, String carnumber, boolean isNewEnergy, boolean isTradeCenter, String carid, String engineid) {
        TreeMap<String, String> tMap = getBindCarMap(carnumber, isNewEnergy, isTradeCenter, carid, engineid);
        // vehicletype is put after the shared map is built, so it is the only key this overload
        // adds.
        tMap.put("vehicletype", vehicletype);
        return apiService.reqBindCar(MajorEx.securityKeyMethodEnc(tMap));
    }

    public Observable<ResBase> reqBindCar(String carnumber, boolean isNewEnergy, boolean isTradeCenter, String carid, String engineid, String biztype) {
        TreeMap<String, String> tMap = getBindCarMap(carnumber, isNewEnergy, isTradeCenter, carid, engineid);
        tMap.put("biztype", biztype);
        return apiService.reqBindCar(MajorEx.securityKeyMethodEnc(tMap));
    }

    private TreeMap<String, String> getBindCarMap(String carnumber, boolean isNewEnergy, boolean isTradeCenter, String carid, String engineid) {
        // Binding always uses getTreeMapByV and method bindCarnum; each overload adds its extra
        // key afterwards.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindCarnum");
        tMap.put("carnumber", carnumber);
        // Booleans go over the wire as "1" or "0", e.g. a new-energy car outside the trade center
        // sends isnewenergy=1 and istradecenter=0.
        tMap.put("isnewenergy", isNewEnergy ? "1" : "0");
        tMap.put("istradecenter", isTradeCenter ? "1" : "0");
        // 认证时填写的车架号和发动机号
        if (!TextUtils.isEmpty(carid)) {
            // Null or empty values are left out, so the key is absent rather than sent blank.
            tMap.put("carid", carid);
        }
        if (!TextUtils.isEmpty(engineid)) {
            tMap.put("engineid", engineid);
        }
        return tMap;
    }

    /**
     * 上传行驶证正副页和驾驶证照片(文件服务器, 返回不加签)
     */
    public Observable<ResBase> reqVeriDrivingAndDriver(String drivingHomePath, String drivingSidePath, String driverHomePath) {
        // The upload uses the usual getTreeMapByV base but adds module sys, service File and
        // img_type png.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "upLoadDrivingLicense");
        tMap.put("module", "sys");
        tMap.put("service", "File");
        tMap.put("img_type", "png");
        // Passes false as a second argument, unlike every other call here; the resulting reMap
        // travels with the file parts to HttpUrl.Base_Url_upClientEx through apiService.uploadPics
        // instead of a per-method apiService call.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap, false);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The screens send the photos they have taken: the others are null.
        if (drivingHomePath != null) parts.add(getImagePart("drivinghome", drivingHomePath));
        // The part names drivinghome, drivingside and driverhome tell the photos apart; with all
        // three paths null the list is empty and only reMap is sent.
        if (drivingSidePath != null) parts.add(getImagePart("drivingside", drivingSidePath));
        if (driverHomePath != null) parts.add(getImagePart("driverhome", driverHomePath));
        return apiService.uploadPics(HttpUrl.Base_Url_upClientEx, reMap, parts);
    }

    private MultipartBody.Part getImagePart(String name, String path) {
        File file = new File(path);
        // The part's file name is the last path segment and its type is always image/png whatever
        // the file holds; OkHttp reads the file only when the body is written, so a missing file
        // fails at send time, not here.
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
    }

    /**
     * 识别行驶证(图片为 base64); 返回原文, 由 DrivingBaseSubscriber 解析
     */
    @SuppressWarnings("unchecked")
    public Observable<DrivingResBase> reqVeriDrivingHome(String timeMillis, String base64) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "recognizeDrivingLicense");
        tMap.put("timestamp", timeMillis);
        tMap.put("image", base64);
        // The raw Observable lets whatever element type apiService.reqVeriDrivingHome declares be
        // returned under this signature; the unchecked cast does no check at run time.
        Observable observable = apiService.reqVeriDrivingHome(MajorEx.securityKeyMethodEnc(tMap));
        return (Observable<DrivingResBase>) observable;
    }

    //----------------------------停车----------------------------

    /**
     * 当前停车状态(路边)
     */
    public Observable<ParkingOrderInfoModel> getParkingState() {
        // getParkingState and getMebRoadParkingOrder share apiService.getParkingState and
        // ParkingOrderInfoModel and differ only in base map and method name.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebParkingState");
        return apiService.getParkingState(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 进行中的路边停车订单
     */
    public Observable<ParkingOrderInfoModel> getMebRoadParkingOrder() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getMebRoadParkingOrder");
        return apiService.getParkingState(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 进行中的停车场订单
     */
    public Observable<ParkingLotOrderInfoModel> getMebPloParkingOrder() {
        // The parking-lot order goes through apiService.getMebPloParkingOrder and is parsed as
        // ParkingLotOrderInfoModel, unlike the two roadside calls above.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getMebPloParkingOrder");
        return apiService.getMebPloParkingOrder(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 申请停车
     */
    public Observable<ResPark> reqParkApply(String berthCode, String applyDuration, String vehicleType,
                                            String comId, String afterDiscountMoney, String couponno,
                                            BindCarInfo carInfo) {
        // Delegates to a new PaySubModel each call, so the request is built there and PubModel
        // adds nothing.
        return new PaySubModel().reqParkApply(berthCode, applyDuration, vehicleType, comId, afterDiscountMoney, couponno, carInfo);
    }

    /**
     * 附近的停车场, 可按关键字搜索, 分页
     */
    public Observable<NearInfoData> reqNearList(LatLng latLng, int radius, String keyword, int onlytype, int pageIndex, int pageSize) {
        // The only method here that starts from getTreeMapNoneKeyForTrinity.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKeyForTrinity();
        tMap.put("method", "getParkingLocationByR");
        tMap.put("radius", String.valueOf(radius));
        // Without a location all four coordinate values are empty strings; with one, the search
        // center equals the given point, e.g. LatLng(32.2, 119.4) sends longitude and cenlongitude
        // "119.4", latitude and cenlatitude "32.2".
        tMap.put("longitude", latLng != null ? Double.toString(latLng.longitude) : "");
        tMap.put("latitude", latLng != null ? Double.toString(latLng.latitude) : "");
        tMap.put("cenlongitude", latLng != null ? Double.toString(latLng.longitude) : "");
        tMap.put("cenlatitude", latLng != null ? Double.toString(latLng.latitude) : "");
        tMap.put("keyword", MajorEx.getNotEmptyStr(keyword));
        tMap.put("onlytype", String.valueOf(onlytype));
        // Paging values are sent as decimal strings with no range check here.
        tMap.put("pageIndex", String.valueOf(pageIndex));
        tMap.put("pageSize", String.valueOf(pageSize));
        return apiService.reqParkPosList(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 地图上的车生活服务
     */
    public Observable<ResCarLifeDetailtInfo> reqLifeListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        // Delegates to a new CarLifeOneListModel; the paging arguments are already strings at this
        // point.
        return new CarLifeOneListModel().reqPtrListData(paramInfo, pageIndex, pageSize);
    }

    /**
     * 扫码/代缴: 待支付订单详情
     *
     * @param isconfirm    1 确认代缴
     * @param issubstitute 是否代缴
     */
    public Observable<ScanDetailEntity> reqTobePayiedOrderDetailById(String orderid, String isconfirm, String issubstitute, String type) {
        // Both detail requests go through getOrderDetail and differ only in the method name.
        return getOrderDetail("getTobePayiedOrderDetailById", orderid, isconfirm, issubstitute, type);
    }

    /**
     * 无感支付订单详情
     */
    public Observable<ScanDetailEntity> getFreePayOrderDetail(String orderid, String isconfirm, String issubstitute, String type) {
        return getOrderDetail("getFreePayOrderDetail", orderid, isconfirm, issubstitute, type);
    }

    private Observable<ScanDetailEntity> getOrderDetail(String method, String orderid, String isconfirm, String issubstitute, String type) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", method);
        tMap.put("orderid", orderid);
        // isconfirm and issubstitute are always put after MajorEx.getNotEmptyStr, while type is
        // left out when empty and orderid goes in as given.
        tMap.put("isconfirm", MajorEx.getNotEmptyStr(isconfirm));
        tMap.put("issubstitute", MajorEx.getNotEmptyStr(issubstitute));
        if (!TextUtils.isEmpty(type)) {
            tMap.put("type", type);
        }
        return apiService.reqOrderDetail(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 取证照片
     */
    public Observable<PhotoInfo> getUploadPic(String id) {
        // id goes in as given; the answer is parsed as PhotoInfo.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getUploadPic");
        tMap.put("id", id);
        return apiService.getUploadPic(MajorEx.securityKeyMethodEnc(tMap));
    }

    //----------------------------预约----------------------------

    /**
     * 预约记录; id 为空时为当前的预约
     */
    public Observable<ResReservedDetailInfo> getBookRecords(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBookRecords");
        if (!TextUtils.isEmpty(id)) {
            tMap.put("id", id);
        }
        // Page 1 of size 1 is fixed, so at most one record is asked for whether or not an id is
        // given.
        tMap.put("pageIndex", "1");
        tMap.put("pageSize", "1");
        return apiService.reqReservedDetail(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 结束预约
     */
    public Observable<ResBase> endBerthBook(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "endBerthBook");
        // id is put even when empty, unlike getBookRecords, so the server receives it as given.
        tMap.put("id", id);
        return apiService.reqBase(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 被取消的预约提示
     */
    public Observable<ResReservedCancelInfo> reqBookRecordForHint() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBookRecordForHint");
        return apiService.reqBookRecordForHint(MajorEx.securityKeyMethodEnc(tMap));
    }

    //----------------------------充电----------------------------

    /**
     * 充电桩信息
     *
     * @param type 1 扫码, 2 输入编号
     */
    public Observable<ResChargePileInfo> reqChargePileInfo(String chargecode, String type) {
        // All three charging requests start from getTreeMapByVForTrinity; type is sent as given,
        // with no check of its value.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getChargePileInfo");
        tMap.put("chargecode", chargecode);
        tMap.put("type", type);
        return apiService.reqChargePileInfo(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 进行中的充电订单
     */
    public Observable<ChargingOrderInfo> getMebChargingOrder() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "getMebChargingOrder");
        return apiService.getMebChargingOrder(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 结束充电
     */
    public Observable<ResBase> endCharging(String orderid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByVForTrinity();
        tMap.put("method", "endCharging");
        tMap.put("orderid", orderid);
        // The answer is checked only as ResBase.
        return apiService.reqBase(MajorEx.securityKeyMethodEnc(tMap));
    }

    //----------------------------钱包、优惠----------------------------

    /**
     * 充值限额
     */
    public Observable<ResLimitRecharge> reqLimitRecharge() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getLimitRecharge");
        return apiService.reqLimitRecharge(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 自动扣费设置
     */
    public Observable<ResAutoPay> reqAutoPayInfo() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // The read goes through apiService.reqSetAutoPay with method getAutoDeduction, while
        // reqSetAutoPay below goes through SettingModel; both answer with ResAutoPay.
        tMap.put("method", "getAutoDeduction");
        return apiService.reqSetAutoPay(MajorEx.securityKeyMethodEnc(tMap));
    }

    public Observable<ResAutoPay> reqSetAutoPay(int isautopay) {
        // Delegates to a new SettingModel, so the change request is built there.
        return new SettingModel().reqSetAutoPay(isautopay);
    }

    /**
     * 可用的优惠券
     */
    public Observable<ResCouponList> reqMebCouponList(String price) {
        // The shorter overloads fill the missing arguments with null and end in the five-argument
        // form.
        return reqMebCouponList(price, null, null, null, null);
    }

    public Observable<ResCouponList> reqMebCouponList(String price, String orderid, String sessionid) {
        return reqMebCouponList(price, orderid, sessionid, null, null);
    }

    public Observable<ResCouponList> reqMebCouponList(String price, String orderid, String sessionid, String carnumber, String shouldpay) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebCouponList");
        tMap.put("price", MajorEx.getNotEmptyStr(price));
        // Unlike getBindCarMap, these four are put even when null; TreeMap accepts null values, so
        // the keys are present with a null value.
        tMap.put("orderid", orderid);
        tMap.put("sessionid", sessionid);
        tMap.put("carnumber", carnumber);
        tMap.put("shouldpay", shouldpay);
        return apiService.reqMebCouponList(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 停车可用的卡
     */
    public Observable<CardListEntity<CardEntity>> getKj(String price, String applyduration) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getUsableCards");
        // price and applyduration go through MajorEx.getNotEmptyStr; the server sees the method
        // name getUsableCards.
        tMap.put("price", MajorEx.getNotEmptyStr(price));
        tMap.put("applyduration", MajorEx.getNotEmptyStr(applyduration));
        return apiService.getKj(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 用卡后的预付金额
     */
    public Observable<PrepaymentEntity> getPrepayment(CardEntity card, String berthcode, String vehicletype, BindCarInfo carInfo, String applyduration) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getPrepayment");
        // card and carInfo are optional: when either is null its no or carplate key is left out,
        // while berthcode, vehicletype and applyduration are always put as given.
        if (card != null) {
            tMap.put("no", card.getNo());
        }
        tMap.put("berthcode", berthcode);
        tMap.put("vehicletype", vehicletype);
        if (carInfo != null) {
            tMap.put("carplate", carInfo.getCarnumber());
        }
        tMap.put("applyduration", applyduration);
        return apiService.getPrepayment(MajorEx.securityKeyMethodEnc(tMap));
    }

    //----------------------------资讯、活动----------------------------

    public Observable<ResBaseList<ParkConsuInfo>> reqListNews(String pageIndex, String pageSize, String title) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getParkingConsultation");
        // pageIndex, pageSize and title go in as given, null included.
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        tMap.put("title", title);
        return apiService.reqListNews(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 促销活动
     */
    public Observable<ResPromotionMultiEntity> reqActShowList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getActShowList");
        return apiService.reqActShowList(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 记录促销已显示
     */
    public Observable<ResBase> reqActShow(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addActShowRecord");
        // Sends the promotion id under method addActShowRecord; the answer is checked only as
        // ResBase.
        tMap.put("id", id);
        return apiService.reqBase(MajorEx.securityKeyMethodEnc(tMap));
    }

    /**
     * 记录分享
     */
    public Observable<LoginRegisterInfo> reqAddMebShareRecord(PromoParams params) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addMebShareRecord");
        // params must not be null, since its fields are read directly; its sharUrl field goes out
        // under the key shareurl.
        tMap.put("sharetype", params.sharetype);
        tMap.put("sourcetype", params.sourcetype);
        tMap.put("refid", params.refid);
        tMap.put("shareurl", params.sharUrl);
        // apiService.reqLogin is reused for this request, so its answer is parsed as
        // LoginRegisterInfo.
        return apiService.reqLogin(MajorEx.securityKeyMethodEnc(tMap));
    }
}
