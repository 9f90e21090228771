/*
 * Payment result response holding a tip text, a success flag and a countdown, built either by Gson
 * or by the two-argument constructor.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class PayResultInfo extends ResBase {

    @SerializedName("payTips")
    public String payTips;//支付结果提示

    @SerializedName("payState")
    public boolean payState;//支付结果得状态码  成功：true  失败:false

    @SerializedName("countdown")
    public long countdown;//倒计时

    /**
     * The constructor leaves countdown at 0, so it is set separately through this method.
     */
    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public PayResultInfo(String payTips, boolean payState) {
        this.payTips = payTips;
        this.payState = payState;
    }

}
