/*
 * Bundles a chosen payment method with an amount, an arrears id, a coupon number and the make-up
 * flag for one payment request.
 */
package com.lanlatro.epark.http.mode;

/**
 * Explain:系统支付的实体类
 */
public class ParamPayModel {

    public MultiPayInfo multiPayInfo;
    public String arrearid;
    public String rechargemoney;
    public String couponno;
    public String channel;//支付通道
    public String issubstitute = "0";//充电记录支付后复用字段 默认0 在补缴充电费才有 0不为补缴 1为补缴

    /**
     * Copies channel from multiPayInfo once, so a null multiPayInfo throws here and later channel
     * changes don't reach this copy; couponno stays null until set.
     */
    public ParamPayModel(MultiPayInfo multiPayInfo, String rechargemoney, String arrearid, String issubstitute) {
        this.multiPayInfo = multiPayInfo;
        this.channel = multiPayInfo.channel;
        this.rechargemoney = rechargemoney;
        this.arrearid = arrearid;
        this.issubstitute = issubstitute;
    }


}
