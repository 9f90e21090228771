/*
 * Sends wallet recharge requests and fetches the recharge coupon parameter list. reqRecharge
 * builds a map with method recharge, the channel, the amount and an optional sub_type, and sends
 * it through apiService.reqRecharge. reqParameterList delegates to a PubModel created on first
 * use.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;

import java.util.TreeMap;

import rx.Observable;

public class RechargeModel extends BaseModel {
    /**
     * Null until getPubModel first creates it; later calls reuse the same instance.
     */
    private PubModel pubModel;

    public PubModel getPubModel() {
        if (pubModel == null) {
            pubModel = new PubModel();
        }
        return pubModel;
    }

    public Observable<ResRechargeSubMoney> reqRecharge(ParamPayModel paramModel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "recharge");
        tMap.put("channel", paramModel.channel);//支付渠道
        tMap.put("rechargemoney", paramModel.rechargemoney);//充值金额
        // sub_type is added only when multiPayInfo and its sub_type are both non-null.
        if (paramModel.multiPayInfo != null && paramModel.multiPayInfo.sub_type != null) {
            tMap.put("sub_type", paramModel.multiPayInfo.sub_type);
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqRecharge(reMap);
    }

    /**
     * 请求参数列表
     */
    public Observable<ResBaseList<ResParameterInfo>> reqParameterList() {
        // Requests the parameter list under the key rechargecoupon.
        return getPubModel().reqParameterList("rechargecoupon");
    }
}
