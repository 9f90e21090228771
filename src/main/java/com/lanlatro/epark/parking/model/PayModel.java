/*
 * Builds the parameter map for each payment request and returns the observable from the matching
 * apiService call. Every method starts from a MajorEx base map, puts a "method" name and its own
 * fields, and passes the map through MajorEx.securityKeyMethodEnc before handing the returned map
 * to the service. Pay-method fields come from putPayInfo. Berth and order calls first pass the map
 * through MajorEx.getComId with a company id, while the arrears and month-card calls skip that
 * step. Several calls share one endpoint: five go through apiService.payOrderUnderway and two
 * through apiService.prepaymentParkingPay.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 支付: 欠费补缴、续费、预付停车、在途订单、免密支付和月卡的请求
 */
public class PayModel extends BaseModel {

    /**
     * 余额补缴欠费
     */
    public Observable<ResBase> reqArrearsPay(ParamPayModel paramModel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payArrearOrder");
        tMap.put("rechargemoney", paramModel.rechargemoney);
        tMap.put("issubstitute", paramModel.issubstitute);
        // Optional fields are put only when TextUtils.isEmpty is false, that is, neither null nor
        // zero-length. rechargemoney and issubstitute are put as given, even when null.
        if (!TextUtils.isEmpty(paramModel.arrearid)) {
            tMap.put("rechargeid", paramModel.arrearid);
        }
        if (!TextUtils.isEmpty(paramModel.couponno)) {
            tMap.put("couponno", paramModel.couponno);
        }
        // Only the map returned here is sent, so every field has to be in tMap before this call.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBase(reMap);
    }

    /**
     * 第三方支付补缴欠费
     */
    public Observable<ResRechargeSubMoney> reqChargeNum(ParamPayModel paramModel, String rechargeType) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payArrearOrderOnline");
        tMap.put("rechargemoney", paramModel.rechargemoney);
        tMap.put("issubstitute", paramModel.issubstitute);
        // Pay-method fields go in before the arrears fields. Because a TreeMap orders its keys
        // itself and none of these keys overlap, the order of the puts does not change the
        // resulting map.
        putPayInfo(tMap, paramModel.multiPayInfo);
        // rechargeType is tied to the arrear id. With an empty arrearid, neither rechargetype nor
        // rechargeid is sent, so the rechargeType argument is dropped.
        if (!TextUtils.isEmpty(paramModel.arrearid)) {
            tMap.put("rechargetype", rechargeType);
            tMap.put("rechargeid", paramModel.arrearid);
        }
        if (!TextUtils.isEmpty(paramModel.couponno)) {
            tMap.put("couponno", paramModel.couponno);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeNum(reMap);
    }

    /**
     * 续费停车
     */
    public Observable<ResPark> reqApplyRenew(String berthCode, String applyDuration, String reComId) {
        // Unlike the other requests, this one starts from getTreeMapByV and carries no pay-method
        // or coupon fields. Its result type is ResPark, from reqParkApply.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "parkApplyRenew");
        tMap.put("berthcode", berthCode);
        tMap.put("applyduration", applyDuration);
        // The map returned by getComId is what gets encoded, so the company id step comes before
        // securityKeyMethodEnc.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, reComId));
        return apiService.reqParkApply(reMap);
    }

    /**
     * 预付停车(托管)
     */
    public Observable<ResRechargeSubMoney> prepaymentParkingPay(String berthCode, String applyDuration, String vehicletype,
                                                                String escrowPrice, String applyType, String reComId, String couponno,
                                                                BindCarInfo carInfo, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentParkingPay");
        tMap.put("berthcode", berthCode);
        tMap.put("applytype", applyType);
        tMap.put("applyduration", applyDuration);
        tMap.put("vehicletype", vehicletype);
        tMap.put("price", escrowPrice);
        putPayInfo(tMap, multiPayInfo);
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }
        // carplate is sent only when a bound car with a non-null number is given. Unlike couponno,
        // a zero-length number still passes this check.
        if (carInfo != null && carInfo.getCarnumber() != null) {
            tMap.put("carplate", carInfo.getCarnumber());
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, reComId));
        return apiService.prepaymentParkingPay(reMap);
    }

    /**
     * 支付在途订单
     */
    public Observable<ResRechargeSubMoney> payOrderUnderway(String orderId, String comid, String berthcode,
                                                            String isSubstitute, String mebId, String applyType,
                                                            String vehicleType, String carPlate, String applyduration,
                                                            String escrowPrice, MultiPayInfo multiPayInfo) {
        // Every field here is put unconditionally, so null arguments go into the map as null
        // values, which TreeMap accepts.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payOrderUnderway");
        tMap.put("orderid", orderId);
        tMap.put("berthcode", berthcode);
        tMap.put("issubstitute", isSubstitute);
        tMap.put("mebid", mebId);
        tMap.put("applytype", applyType);
        tMap.put("vehicletype", vehicleType);
        tMap.put("carplate", carPlate);
        tMap.put("applyduration", applyduration);
        tMap.put("price", escrowPrice);
        putPayInfo(tMap, multiPayInfo);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comid));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 免密支付(离场后自动扣费)
     */
    public Observable<ResRechargeSubMoney> parkFreePay(ResOrderInfo orderInfo) {
        // orderInfo must be non-null, because the order id, berth code, plate and company id all
        // come from it. The response reuses the payOrderUnderway endpoint and type.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "parkFreePay");
        tMap.put("orderid", orderInfo.orderid);
        tMap.put("berthcode", orderInfo.berthcode);
        tMap.put("carplate", orderInfo.carplate);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, orderInfo.comid));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 免密支付, 带商户抵扣金额
     */
    public Observable<ResRechargeSubMoney> parkFreePay_gov(String carnum, String goveShopDeductionfee, ResOrderInfo orderInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "parkFreePayGov");
        tMap.put("orderid", orderInfo.orderid);
        tMap.put("berthcode", orderInfo.berthcode);
        // The plate comes from the carnum argument rather than orderInfo.carplate, while the order
        // id, berth and company id still come from orderInfo.
        tMap.put("carplate", carnum);
        tMap.put("deductionfee", goveShopDeductionfee);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, orderInfo.comid));
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 免密停车的第三方预付
     */
    public Observable<ResRechargeSubMoney> prepaymentparkFreePay(ResOrderInfo orderInfo, String preChargePrice, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentParkFreePayOnline");
        tMap.put("orderid", orderInfo.orderid);
        tMap.put("berthcode", orderInfo.berthcode);
        tMap.put("carplate", orderInfo.carplate);
        tMap.put("price", preChargePrice);
        putPayInfo(tMap, multiPayInfo);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, orderInfo.comid));
        // Shares the prepaymentParkingPay endpoint with the berth prepayment above; only the
        // method key and the order fields differ.
        return apiService.prepaymentParkingPay(reMap);
    }

    /**
     * 月卡支付
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrder(String cardId, String prepayPrice, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payMonthCardOrder");
        // Both values pass through MajorEx.getNotEmptyStr before being put, unlike the direct puts
        // elsewhere, and no getComId step is applied.
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(cardId));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(prepayPrice));
        putPayInfo(tMap, multiPayInfo);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 月卡续费
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrderRenew(String monthcardid, String orderid, String cardtypeid,
                                                                  String sectionid, String price, MultiPayInfo multiPayInfo) {
        // Has the same shape as payMonthCardOrder, adding the order, card type and section ids,
        // each passed through getNotEmptyStr.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payMonthCardOrderRenew");
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(monthcardid));
        tMap.put("orderid", MajorEx.getNotEmptyStr(orderid));
        tMap.put("cardtypeid", MajorEx.getNotEmptyStr(cardtypeid));
        tMap.put("sectionid", MajorEx.getNotEmptyStr(sectionid));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(price));
        putPayInfo(tMap, multiPayInfo);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 支付方式: paytype 和 casetype 总是发送, channel 和 sub_type 有值才发送
     */
    protected void putPayInfo(TreeMap<String, String> tMap, MultiPayInfo multiPayInfo) {
        // A null MultiPayInfo leaves the map untouched, so callers without a payment choice send
        // no paytype or casetype at all.
        if (multiPayInfo == null) {
            return;
        }
        tMap.put("paytype", multiPayInfo.paytype);
        // Whatever getCaseType() returns is sent as its String.valueOf text.
        tMap.put("casetype", String.valueOf(multiPayInfo.getCaseType()));
        // channel and sub_type are checked only for null, so zero-length values are still sent.
        // Example: paytype set, channel null and sub_type set gives the keys casetype, paytype and
        // sub_type.
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
    }
}
