package com.lanlatro.epark.loginoff.entity;

import java.io.Serializable;

/**
 * 注销详细错误信息
 */
public class LogoffErrorInfo implements Serializable {
    //错误类型  0 表示不跳转
    public static final String TYPE_NONE = "0";
    //错误类型  1 表示 泊位已停信息
    public static final String TYPE_PARKING_ROAD = "1";
    //错误类型  2 表示 停车场已停信息
    public static final String TYPE_PARKING_LOT = "2";
    //错误类型  3 表示 未缴滞纳金
    public static final String TYPE_ARREARS = "3";
    //错误类型  4 表示 用户间有还有电子钱包转账款项未结算
    public static final String TYPE_WALLET = "4";


    /**
     * Holds one of the TYPE_ constants.
     */
    public String type;     //错误类型:0不跳转
    public String reason;   //停车地址,或者...

}
