/*
 * Serializable record of one current parking order with site, plate, entry time, price and payment
 * flags; "1" strings become booleans through the is-methods.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

public class ParkingLotOrderInfo implements Serializable {

    public String hint;//距离几点关闭清离
    public String discounttip;//park_paycar_prompt2 comic_parkpay_pop
    public String plofreepay;
    public String ploname;
    public String intime;
    public String ploid;
    public String orderid;
    public String orderstatus;
    public String iscard;//="1",//是否非现金通道支付完毕
    public String payprice;//=”0.02”
    public String carnumber;
    /**
     * A long here, while BindCarInfo keeps its parktime as a string.
     */
    public long parktime;
    /**
     * Raw flag read by isPayEnough(); the field and the method share this name, which Java allows.
     */
    public String isPayEnough;
    public int manualOrder;//手工订单是否可离场 1可离场 0不可离场
    public String parkinglotid;
    public int parktype;//当前订单类型 1路内
    public String orderlock;

    public boolean isPayEnough(){
        return "1".equals(isPayEnough);
    }

    public boolean isCard() {
        return "1".equals(iscard);
    }

    public boolean isDrivingToLeave() {
        return false;
    }
}
