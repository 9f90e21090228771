/*
 * Holds one charging order's details as plain public fields with no JSON annotations, so any
 * name-based mapping relies on these lowercase field names.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Explain:充电记录详情实体
 */
public class ChargeRecodeInfoNew implements Serializable {

    public static final long serialVersionUID = 1L;
    public String address;
    public String staname;
    public String chacode;
    public String orderid;
    public String ordercode;
    public String orderstatus; // 订单状态
    /**
     * Start and end times are longs while duration, power and every amount are strings, so any
     * arithmetic needs parsing first.
     */
    public long starttime;
    public long endtime;
    public String duration;
    public String chargeamount; // 原订单金额
    public String payamount; // 总支付金额
    public String discounts;//优惠金额
    public String carno;//使用充电卡的卡号
    public String paystatus;//支付状态 1 未支付2支付中3已支付
    public String wallettype;//用户使用的充电卡类型
    public String ordertype;//订单类型1刷卡 2app
    public String tel;
    public String power;//电量
    public String orderamount;
    public String serviceamount;
}
