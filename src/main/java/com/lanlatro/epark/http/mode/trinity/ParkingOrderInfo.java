/*
 * Holds one parking order as loaded from the server, mostly as raw string codes, plus helpers that
 * turn those codes into booleans and display text. Each `isXxx` helper compares a single field (or
 * two, for the forward states) against a fixed code and returns a flag; nothing is cached.
 * `getVehicleTypeStr` maps a vehicle code to a Chinese label. `getTimeStringPark` turns
 * `serviceTime` into a days/hours/minutes string. The class is Serializable, so every field is
 * part of its serialized form.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import java.io.Serializable;

public class ParkingOrderInfo implements Serializable{

    /**
     * Vehicle-type codes matched against `vehicletype` by `getVehicleTypeStr`; any other code gets
     * the small-car label.
     */
    public static final String FLAG_VEHICLE_DEFAULT = "1";
    public static final String FLAG_VEHICLE_BIG = "2";
    public static final String FLAG_VEHICLE_SCHOOL = "3";
    public static final String FLAG_VEHICLE_ENERGY = "4";
    public static final String FLAG_VEHICLE_MIDDLE = "5";

    /**
     * Same code that `isPostPaid` compares `paymethod` against, written there as a literal.
     */
    public static final String FLAG_PAYMETHOD_POST = "2";


    public int manualOrder;
    /**
     * `getTimeStringPark` treats this as seconds and ignores its sign.
     */
    public long serviceTime;            //服务时长

    public String iscard;
    public String orderlock;

    public String applyway;
    public String isforward;//2：进行中
    public String forwardtype;//"2",       2:进行中，1：待领取
    public Long  countdown; //       二维码倒计时
    public String  totalFee;
    public Long time;
    public String totalpayamount;
    public String totalpaytime;
    public String actualpay;
    public String discountprice;

    public long intime;
    public long parktime;               //停车时长(秒), 负数为超时时长
    public String comid;                //停车场id
    public String berthcode;            //泊位号
    public String shouldpayfee;         //结算应付金额
    public String sectionname;          //路段名称
    public String parktype;
    public long startTime;
    public String vehicletype;
    public String allowCorrect;
    public String safefee;
    public String ordercode;
    public long parktimeforwc;
    public String orderprice;
    /**
     * 当前停车费用
     */
    public String payprice;
    /**
     * 停车状态
     */
    public String parkingstatus;
    public String insurememo;
    public String orderid;
    public String paymethod;//1：预付费，2：后付费
    public String channel;
    public String useunionpay="0";//默认为0
    public String dockingpay;
    public String isJiangBei;
    public String shouldpay;

    public String carnumber;
    public boolean isPark;

    public String secname;//路段名
    public String cantonid;
    public String parkName;
    public String carnum;
    public String isdiscount;//期间是否有优惠 0:无优惠，1：有

    public String isPayEnough;//免密码代扣标志 0-1

    public String carplatecolourname;//车牌颜色名称
    public String changetips;
    public String canfreepay;//是否可申请代付
    public String discountrate;//优惠率

    public String isfreeze;//是否为冻结,1:否,2:是

    public int freeorderstate;
    public String freepaymessage;

    public boolean showPrice=false;
    /**
     * Each flag check calls `equals` on the literal, so a null field yields false instead of
     * throwing, and any value other than the listed code is also false.
     */
    public boolean isDiscount() {
        return "1".equals(this.isdiscount);
    }
    //是否支持免密支付
    public boolean isPayEnough() {
        return "1".equals(this.isPayEnough);
    }
    public boolean isPrePaid(){
        return "1".equals(this.paymethod);
    }
    public boolean isPostPaid(){
        return "2".equals(this.paymethod);
    }

    //待支付的订单是否可申请代付：1，可以
    public boolean isCanContribute(){
        return "1".equals(this.canfreepay);
    }
    //是否为待复审
    public boolean isVerSupervisor(){
        return "1".equals(this.parkingstatus);
    }
    /**是否为冻结时段
     * 1:否,2:是
     */
    public boolean isFreezingTime(){
        // A null or empty `isfreeze` counts as not frozen; only "2" counts as frozen.
        if (TextUtils.isEmpty(this.isfreeze))return false;
        return "2".equals(this.isfreeze);
    }
    //2:进行中
    public boolean isForward(){
        return "2".equals(this.isforward);
    }
    //进行中--待领取
    public boolean isToContributeDetail(){
        // True only when `isforward` is "2" and `forwardtype` is "1"; if `isforward` has any other
        // value, `forwardtype` is not looked at.
        return this.isForward()&&"1".equals(this.forwardtype);
    }
    //进行中--进行中
    public boolean isToContributeCountDown(){
        return this.isForward()&&"2".equals(this.forwardtype);
    }
    /**
     * `applyway` "1" and "6" are the only codes checked; any other value makes both
     * `isApplyWayForApp` and `isApplyWayForPDA` false.
     */
    public boolean isApplyWayForApp(){
        return "1".equals(this.applyway);
    }
    public boolean isApplyWayForPDA(){
        return "6".equals(this.applyway);
    }

    public String getVehicleTypeStr(){
        return ParkingOrderInfo.getVehicleTypeStr(this.vehicletype);
    }
    /**
     * Static so a bare code can be labelled without an order object; the instance overload just
     * passes `vehicletype` here.
     */
    public static String getVehicleTypeStr(String vehicletype){
        String vehiculeStr= "小型车";
        // A switch on a null String throws `NullPointerException`, so null must return the default
        // before the switch.
        if(vehicletype==null){
            return vehiculeStr;
        }
        // A code with no matching case, e.g. "7", leaves `vehiculeStr` at its small-car default.
        switch (vehicletype){
            case FLAG_VEHICLE_DEFAULT:
                vehiculeStr = "小型车";
                break;
            case FLAG_VEHICLE_BIG:
                vehiculeStr = "大型车";
                break;
            case FLAG_VEHICLE_SCHOOL:
                vehiculeStr = "上下学车辆";
                break;
            case FLAG_VEHICLE_ENERGY:
                vehiculeStr = "新能源";
                break;
            case FLAG_VEHICLE_MIDDLE:
                vehiculeStr = "中型车";
                break;
        }
        return vehiculeStr;
    }
    public String getTimeStringPark() {
        // `Math.abs` makes a negative `serviceTime` print like a positive one;
        // `Math.abs(Long.MIN_VALUE)` stays negative, and the `<= 0` test then prints zero for it
        // as well as for 0.
        long time=Math.abs(this.serviceTime);
        if(time<=0){
            return "已停0天0小时0分";
        }
        // Example: 90061 seconds gives day 90061/86400 = 1, hour 25 % 24 = 1, minute 1501 % 60 =
        // 1, so the text reads 已停1天1小时1分; leftover seconds are dropped.
        long day = time / 60 / 60 / 24;
        long hour = (time / 60 / 60) % 24;
        long minute = (time / 60) % 60;
        return "已停"+ day + "天" + hour + "小时" +minute + "分";
    }

}
