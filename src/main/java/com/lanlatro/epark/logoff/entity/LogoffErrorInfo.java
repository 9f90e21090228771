/*
 * Holds one reason the server gives for refusing a logoff: a type code from the constants below
 * plus display text, and it is Serializable so it can be written into intent extras.
 */
package com.lanlatro.epark.logoff.entity;

import java.io.Serializable;

public class LogoffErrorInfo implements Serializable {

    public static final String TYPE_NONE = "0";//无
    public static final String TYPE_PARKING_ROAD = "1";//路内泊位
    public static final String TYPE_PARKING_LOT = "2";//路外停车场
    public static final String TYPE_ARREARS = "3";//欠费未清
    public static final String TYPE_WALLET = "4";//钱包余额
    public static final String TYPE_BINDCAR = "5";//绑定车辆

    /**
     * Held as a string and matched with equals, so it must match a TYPE_ constant exactly.
     */
    public String type;//<!--类型： 0--无，1--路内泊位，2--路外停车场，3--欠费未清,4--钱包余额, 5--绑定车辆-->
    public String reason;
}
