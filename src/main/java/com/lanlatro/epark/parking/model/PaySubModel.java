/*
 * Builds the request parameters for paying month cards, PloCard cards, arrears and prepaid
 * parking, and for parking applications, and returns each server reply as an Rx Observable. Every
 * method follows the same steps. It starts a fresh MajorEx base map (getTreeMapByT for payments,
 * getTreeMapByV for park applications), puts a method name and its fields, and adds optional
 * fields only when they are present. It then passes the map through MajorEx.securityKeyMethodEnc,
 * after MajorEx.getComId where a company id is given, and sends the result through the inherited
 * apiService. No state is kept between calls.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PaySubModel extends PayModel {

    /**
     * 月卡
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrder(CardInfo card, String accountBalance,
                                                             MultiPayInfo multiPayInfo) {
        // TreeMap keeps its keys in sorted order, so the order of the puts below does not change
        // the map's iteration order.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payMonthCardOrder");
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(card.getId()));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(card.getTotalprice()));
        tMap.put("applyprice", MajorEx.getNotEmptyStr(accountBalance));
        // getCaseType() is sent as text through String.valueOf.
        tMap.put("casetype", String.valueOf(multiPayInfo.getCaseType()));
        tMap.put("paytype", multiPayInfo.paytype);
        // channel and sub_type are left out entirely when null, while paytype is put even when
        // null, because a TreeMap accepts null values.
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 包月
     */
    public Observable<ResRechargeSubMoney> payPloCardOrder(PloCardInfo info, String accountBalance,
                                                         MultiPayInfo multiPayInfo) {
        // Same payment fields as the month card order, plus the card's type, cid, number and a
        // paycase that depends on renewal.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payPloCardOrder");
        tMap.put("service", "PloCard");
        tMap.put("cardid", MajorEx.getNotEmptyStr(info.getId()));
        tMap.put("cardtypeid", String.valueOf(info.getCardtypeid()));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(info.getTotalprice()));
        tMap.put("applyprice", MajorEx.getNotEmptyStr(accountBalance));
        tMap.put("cid", MajorEx.getNotEmptyStr(info.getCid()));
        // paycase is 2 when info.canRenew() is true and 1 otherwise. Only the renewal case also
        // carries startdate and enddate, so a renewable card sends paycase=2 plus its begin and
        // final times as text, and a new card sends paycase=1 with no dates.
        tMap.put("paycase", info.canRenew() ? "2" : "1");
        if (info.canRenew()) {
            tMap.put("startdate", String.valueOf(info.getBegintime()));
            tMap.put("enddate", String.valueOf(info.getFinaltime()));
        }
        // cardnum is put as is, unlike cardid and cid, which go through MajorEx.getNotEmptyStr.
        tMap.put("cardnum", info.getNumber());
        tMap.put("casetype", String.valueOf(multiPayInfo.getCaseType()));
        tMap.put("paytype", multiPayInfo.paytype);
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 月卡
     */
    public Observable<ResRechargeSubMoney> payMonthCardOrderThirdPay(CardInfo card, String accountBalance,
                                                                    MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        // The third-party month card variant sends payMonthCardOrderOnline and carries no
        // applyprice or casetype keys.
        tMap.put("method", "payMonthCardOrderOnline");
        tMap.put("monthcardid", MajorEx.getNotEmptyStr(card.getId()));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(card.getTotalprice()));
        tMap.put("paytype", multiPayInfo.paytype);
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 包月
     */
    public Observable<ResRechargeSubMoney> payPloCardOrderThirdPay(PloCardInfo info, String accountBalance,
                                                                   MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        // Same keys as payPloCardOrder, sent under payPloCardOrderOnlineConsume and with an extra
        // payremark key.
        tMap.put("method", "payPloCardOrderOnlineConsume");
        tMap.put("service", "PloCard");
        tMap.put("cardid", MajorEx.getNotEmptyStr(info.getId()));
        tMap.put("cardtypeid", String.valueOf(info.getCardtypeid()));
        tMap.put("shouldpay", MajorEx.getNotEmptyStr(info.getTotalprice()));
        tMap.put("applyprice", MajorEx.getNotEmptyStr(accountBalance));
        tMap.put("cid", MajorEx.getNotEmptyStr(info.getCid()));
        tMap.put("paycase", info.canRenew() ? "2" : "1");
        if (info.canRenew()) {
            tMap.put("startdate", String.valueOf(info.getBegintime()));
            tMap.put("enddate", String.valueOf(info.getFinaltime()));
        }
        tMap.put("cardnum", info.getNumber());
        tMap.put("casetype", String.valueOf(multiPayInfo.getCaseType()));
        tMap.put("paytype", multiPayInfo.paytype);
        tMap.put("payremark", "");
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.payOrderUnderway(reMap);
    }

    /**
     * 缴纳停车费
     */
    public Observable<ResRechargeSubMoney> payArrearOrderOnlineThirdPay(ParamPayModel paramModel, String orderid) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payArrearOrderOnline");
        // String.valueOf turns a null channel into the text "null" rather than leaving the key
        // out.
        tMap.put("channel", String.valueOf(paramModel.channel));//支付渠道
        tMap.put("orderid", orderid);//订单id
        tMap.put("total_fee", paramModel.rechargemoney);//充值金额
        tMap.put("issubstitute", paramModel.issubstitute);//是否给他人代缴
        // couponno is added only when it is neither null nor empty, as judged by
        // TextUtils.isEmpty.
        if (!TextUtils.isEmpty(paramModel.couponno)) {
            tMap.put("couponno", paramModel.couponno);//优惠券ID
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        // Arrear payments go to apiService.reqChargeNum, not payOrderUnderway.
        return apiService.reqChargeNum(reMap);
    }

    /**
     * This arrear variant sends rechargemoney instead of total_fee and has no orderid. It takes
     * sub_type from paramModel.multiPayInfo rather than from a separate argument.
     */
    public Observable<ResRechargeSubMoney> payArrearOrderOnlineThirdPay2(ParamPayModel paramModel, String rechargeType) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "payArrearOrderOnline");
        tMap.put("channel", String.valueOf(paramModel.channel));
        tMap.put("rechargemoney", paramModel.rechargemoney);
        tMap.put("issubstitute", paramModel.issubstitute);
        // rechargetype and rechargeid are sent together, and only when paramModel.arrearid is
        // non-empty. When arrearid is null or empty, the rechargeType argument is not sent at all.
        if (!TextUtils.isEmpty(paramModel.arrearid)) {
            tMap.put("rechargetype", rechargeType);
            tMap.put("rechargeid", paramModel.arrearid);
        }
        if (!TextUtils.isEmpty(paramModel.couponno)) {
            tMap.put("couponno", paramModel.couponno);//优惠券ID
        }
        // Both multiPayInfo and its sub_type must be non-null before sub_type is read, so a
        // payment without multiPayInfo still builds.
        if (paramModel.multiPayInfo != null && paramModel.multiPayInfo.sub_type != null) {
            tMap.put("sub_type", paramModel.multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqChargeNum(reMap);
    }

    /**
     * Overrides PayModel's version and sends prepaymentParkingPayOnline with the berth, type,
     * duration, vehicle type and price.
     */
    @Override
    public Observable<ResRechargeSubMoney> prepaymentParkingPay(String berthCode, String applyDuration, String vehicletype,
                                                                String escrowPrice, String applyType, String reComId, String couponno,
                                                                BindCarInfo carInfo, MultiPayInfo multiPayInfo) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentParkingPayOnline");
        tMap.put("berthcode", berthCode);
        tMap.put("applytype", applyType);
        tMap.put("applyduration", applyDuration);
        tMap.put("vehicletype", vehicletype);
        tMap.put("price", escrowPrice);
        tMap.put("paytype", multiPayInfo.paytype);
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }
        // The plate goes under carplate only when carInfo and its car number are both non-null.
        if (carInfo != null) {
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null) {
                tMap.put("carplate", carnumber);
            }
        }
        // MajorEx.getComId receives the filled map and reComId first, and its returned map is what
        // securityKeyMethodEnc processes.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, reComId));
        return apiService.prepaymentParkingPay(reMap);
    }

    /**
     * Overload of the method above with the same keys plus no and deAmount. These two are taken
     * from card_id and userAmount and are put even when null.
     */
    public Observable<ResRechargeSubMoney> prepaymentParkingPay(String berthCode, String applyDuration, String vehicletype,
                                                                String escrowPrice, String applyType, String reComId, String couponno,
                                                                BindCarInfo carInfo, MultiPayInfo multiPayInfo, String card_id, String userAmount) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByT();
        tMap.put("method", "prepaymentParkingPayOnline");
        tMap.put("berthcode", berthCode);
        tMap.put("applytype", applyType);
        tMap.put("applyduration", applyDuration);
        tMap.put("vehicletype", vehicletype);
        tMap.put("price", escrowPrice);
        tMap.put("paytype", multiPayInfo.paytype);
        if (multiPayInfo.sub_type != null) {
            tMap.put("sub_type", multiPayInfo.sub_type);
        }
        if (multiPayInfo.channel != null) {
            tMap.put("channel", multiPayInfo.channel);
        }
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }
        if (carInfo != null) {
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null) {
                tMap.put("carplate", carnumber);
            }
        }

        tMap.put("no", card_id);
        tMap.put("deAmount", userAmount);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, reComId));
        return apiService.prepaymentParkingPay(reMap);
    }

    /**
     * 停车
     */
    public Observable<ResPark> reqParkApply(String berthCode, String applyDuration, String vehicleType,
                                            String comId, String afterDiscountMoney, String couponno,
                                            BindCarInfo carInfo) {
        // Park applications start from getTreeMapByV rather than getTreeMapByT.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // The app-wide Configurator flag picks the server method: bookParkApply when
        // isParkReserved() is true, parkApply otherwise.
        if (Configurator.support().isParkReserved()) {
            tMap.put("method", "bookParkApply");
        } else {
            tMap.put("method", "parkApply");
        }
        tMap.put("berthcode", berthCode);
        tMap.put("applyduration", applyDuration);
        tMap.put("vehicletype", vehicleType);
        // price is sent only when afterDiscountMoney is non-empty, so an application without a
        // discounted amount omits the key.
        if (!TextUtils.isEmpty(afterDiscountMoney)) {
            tMap.put("price", afterDiscountMoney);
        }
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }
        if (carInfo != null) {
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null) {
                // The plate is sent here under platenumber, whereas the prepayment calls use
                // carplate.
                tMap.put("platenumber", carnumber);
            }
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comId));
        return apiService.reqParkApply(reMap);
    }

    /**
     * Overload of reqParkApply that also sends no and deAmount from card_id and useAmount,
     * unconditionally.
     */
    public Observable<ResPark> reqParkApply(String berthCode, String applyDuration, String vehicleType,
                                            String comId, String afterDiscountMoney, String couponno,
                                            BindCarInfo carInfo, String card_id, String useAmount) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        if (Configurator.support().isParkReserved()) {
            tMap.put("method", "bookParkApply");
        } else {
            tMap.put("method", "parkApply");
        }
        tMap.put("berthcode", berthCode);
        tMap.put("applyduration", applyDuration);
        tMap.put("vehicletype", vehicleType);
        if (!TextUtils.isEmpty(afterDiscountMoney)) {
            tMap.put("price", afterDiscountMoney);
        }
        if (!TextUtils.isEmpty(couponno)) {
            tMap.put("couponno", couponno);
        }

        tMap.put("no", card_id);
        tMap.put("deAmount", useAmount);

        if (carInfo != null) {
            String carnumber = carInfo.getCarnumber();
            if (carnumber != null) {
                tMap.put("platenumber", carnumber);
            }
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(MajorEx.getComId(tMap, comId));
        return apiService.reqParkApply(reMap);
    }
}
