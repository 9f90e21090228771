/*
 * Adds a query for the coupons granted on recharge to RechargeModel. It sends the same fields as
 * reqRecharge under method queryCouponForRecharge and passes them through securityKeyMethodEnc.
 * The request goes through a ZJApi service obtained from ApiBox for HttpUrl.Base_Url_Rx on each
 * call, not through the inherited apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.ZJApi;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.RechargeCouponEntity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RechargeSubModel extends RechargeModel {
    /**
     * 查询优惠券（充值赠送优惠券）
     */
    public Observable<RechargeCouponEntity> queryCouponForRecharge(ParamPayModel paramModel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "queryCouponForRecharge");
        tMap.put("channel", paramModel.channel);//支付渠道
        tMap.put("rechargemoney", paramModel.rechargemoney);//充值金额
        // Optional sub_type, guarded against a null multiPayInfo exactly as in reqRecharge.
        if (paramModel.multiPayInfo != null && paramModel.multiPayInfo.sub_type != null) {
            tMap.put("sub_type", paramModel.multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(ZJApi.class, HttpUrl.Base_Url_Rx)
                .queryCouponForRecharge(reMap);
    }
}
