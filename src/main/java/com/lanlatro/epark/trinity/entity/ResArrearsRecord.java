package com.lanlatro.epark.trinity.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Arrears record; the same type is used for the list items and the list response.
 */
public class ResArrearsRecord extends ResBaseList<ResArrearsRecord> {
    public String orderid;// 订单ID
    public String ordercode;// 编号 汽车ID+订单生成的时间
    public long intime;//入场时间
    public long outtime;//出场时间
    public String berthcode; // 泊位号
    public String cartype;// 车类型：0固话1电动汽车
    public String paytype;// 停车原因：1正常停车 2占用充电桩 3过车缴费
    public String discountrate;// 优惠券 0无优惠 大于0，优惠劵金额
    public String isdiscount;// 是否有优惠券 0无优惠1有优惠劵
    public String shouldpay;//应交额
    public String actualpay;//实际应交额
    public String carplate;//车牌号
    public String paymethod;// 支付方式 0一次全额缴费，1继续停车，再缴费
    public String paymentway;// 缴费方式 1支付宝，2微信

    public String billstart;// 开始时间
    /**
     * Counted in units of 30 minutes, so "3" means 90 minutes.
     */
    public String billduration;// 计费时长 以30分钟为单位
    public String duration;// 停车时长 总缴费时长 以30分钟为单位
    public String parkingarea;//停车场
}
